/*
 * Starts AlbumActivity under Robolectric with the three extras set and checks that the title
 * reaches the action bar and that the HTML reaches the WebView unchanged.
 */
package com.jalvora.fullvideoepisode1.Activity;

import android.content.Intent;
import android.webkit.WebView;

import com.jalvora.fullvideoepisode1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @Test
    public void showsTitleAndPostHtml() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("nama", "Episode 1")
                .putExtra("image", "http://127.0.0.1:1/red.png")
                .putExtra("html", "<p>Episode 1</p><video src=\"e1.mp4\"></video>");
        // setup() runs create, start and resume, so onCreate has filled the views before get()
        // returns.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        assertEquals("Episode 1", album.getSupportActionBar().getTitle());
        WebView webView = album.findViewById(R.id.webview);
        // Robolectric's WebView records the last loadDataWithBaseURL call rather than rendering,
        // so its data string is compared as passed.
        assertEquals("<p>Episode 1</p><video src=\"e1.mp4\"></video>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
}
