// Stand-in for the Appodeal SDK (not served here): showing the banner makes the view given by
// setBannerViewId visible. An interstitial is ready at start; show() uses it up and posts
// onInterstitialShown and onInterstitialClosed to the callbacks set by then, and the next one is
// ready once it has closed.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;

    private static int bannerViewId;
    private static InterstitialCallbacks interstitialCallbacks;
    private static boolean interstitialLoaded = true;

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    /**
     * Drops the callbacks, so no banner callback ever runs; Appodeal calls them.
     */
    public static void setBannerCallbacks(BannerCallbacks callbacks) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /**
     * Ignores adType and gives the interstitial's state; Appodeal answers per ad type.
     */
    public static boolean isLoaded(int adType) {
        return interstitialLoaded;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            activity.findViewById(bannerViewId).setVisibility(View.VISIBLE);
        } else if (interstitialLoaded) {
            interstitialLoaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialCallbacks != null) {
                        interstitialCallbacks.onInterstitialShown();
                        interstitialCallbacks.onInterstitialClosed();
                    }
                    interstitialLoaded = true;
                }
            });
        } else {
            return false;
        }
        return true;
    }
}
