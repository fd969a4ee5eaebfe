/*
 * Copies four string resources into the private preferences file named by
 * MainActivity.mypreference, starts MainActivity and finishes, so Back from the main screen does
 * not return here.
 */
package com.jalvora.fullvideoepisode1.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvora.fullvideoepisode1.R;

/**
 * The launcher activity: stores the settings that MainActivity reads from the "mypref"
 * preferences, opens MainActivity and finishes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apply writes to disk later but updates the in-memory preferences at once, so
        // MainActivity, started right after, already reads these values.
        getSharedPreferences(MainActivity.mypreference, Context.MODE_PRIVATE).edit()
                .putString("jenisIklan", getString(R.string.jenisIklan))
                .putString("interval", getString(R.string.interval))
                .putString("banner", getString(R.string.banner))
                .putString("interstitial", getString(R.string.interstitial))
                .apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
