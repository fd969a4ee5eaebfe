// Stand-in for the StartApp SDK's StartAppAd (not served here): showing an ad shows nothing, and
// showAd(listener) tells the listener adDisplayed, then adHidden. The constructor only keeps the
// context, since MainActivity builds one before it has its own context.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        OFFERWALL
    }

    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void showAd(Context context) {
    }

    public void loadAd(AdMode adMode) {
    }

    public boolean showAd() {
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }

    public void onBackPressed() {
    }
}
