/*
 * Runs the whole app once under Robolectric for a look, not a check. The launcher activity and the
 * one it starts are both found through intents and loaded by class name, so the run follows the
 * manifest. Feed and image loading are waited out by polling the main looper; then the titles are
 * printed and the drawn window is saved.
 */
package com.jalvora.fullvideoepisode1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvora.fullvideoepisode1.Retrofit.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, as README says: not a test (no assertions, and its name keeps it
 * out of the default test run). It starts the manifest's launcher activity, then the activity that
 * one opens, with ApiClient pointed at -Dfeed (the feed server stand-in of stubs/feed), waits for the
 * feed, prints what the screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void start() throws Exception {
        // Falls back to a local address when no feed property is given; either address must end in
        // "/" for Retrofit.
        ApiClient.BASE_URL = System.getProperty("feed", "http://127.0.0.1:8080/");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through resume; the activity it starts is only recorded, and is
        // taken next.
        Activity launcher = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        AppCompatActivity main = (AppCompatActivity) Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // Up to 100 rounds of 100 ms, about 10 s, until the first cell appears; if none does, the
        // run goes on and prints no items.
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        // The image loader delivers its images in batches after a delay of the (paused) clock.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            // idleFor also moves the paused clock on by 100 ms, so delayed tasks come due, which
            // plain idle would not run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Grid item " + i + ": " + ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText());
        }
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // Quality is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
