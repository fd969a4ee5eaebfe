/*
 * Keeps one Retrofit for the app, built on the first getRetrofitInstance call with a Gson
 * converter for the model classes and an executor that runs callbacks on the main looper. The
 * cached instance is reused while its base URL still equals BASE_URL, so assigning a new BASE_URL
 * before the next call makes that call build afresh.
 */
package com.jalvora.fullvideoepisode1.Retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The blog's address. A run may point it at another server before the first request. */
    public static String BASE_URL = "https://blog.example/";

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        // Built again only when BASE_URL has been pointed elsewhere since.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            // Retrofit rejects a base URL whose path does not end in "/", so BASE_URL must keep
            // its trailing slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does by itself on a device; a
                    // host that isn't Dalvik (Robolectric) would run them on OkHttp's thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
