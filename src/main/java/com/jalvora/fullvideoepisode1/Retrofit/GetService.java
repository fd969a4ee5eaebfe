/*
 * One HTTP call: a GET relative to the base URL, its JSON read into Detail by Gson.
 */
package com.jalvora.fullvideoepisode1.Retrofit;

import com.jalvora.fullvideoepisode1.Model.Detail;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetService {

    /** The blog's JSON posts feed. */
    @GET("feeds/posts/default?alt=json")
    Call<Detail> getAllPost();
}
