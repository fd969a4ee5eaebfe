/*
 * Reads the starting intent's three extras once, in onCreate, and puts each into its view: the
 * action bar title, the image that Picasso fetches in the background, and the WebView that renders
 * the post.
 */
package com.jalvora.fullvideoepisode1.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvora.fullvideoepisode1.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one album: the extras "nama" (title), "image" (thumbnail URL) and "html" (the post's
 * content, with its videos) that MainActivity passes.
 */
public class AlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        setTitle(getIntent().getStringExtra("nama"));

        Picasso.with(this).load(getIntent().getStringExtra("image")).into((ImageView) findViewById(R.id.image));

        WebView webView = findViewById(R.id.webview);
        // Turned on before the load, so scripts inside the post's HTML run as it renders.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }
}
