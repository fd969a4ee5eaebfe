/*
 * Shows a three-column grid of entries fetched over Retrofit and opens AlbumActivity for a tapped
 * entry, with interstitial ads from one of three networks along the way. onCreate builds the
 * drawer, the grid and the refresh layout, starts the fetch, then sets up a banner and an
 * interstitial for the network named by the "jenisIklan" preference. Each tap goes through
 * getTime, which counts seconds on a shared static Timer and shows an interstitial once count
 * passes the stored "interval". The click handler then either opens the album at once, while run
 * is true, or goes through that network's ad flow. The static count, run, T and mInterstitialAd
 * are shared by the click handler, getTime and onDestroy.
 */
package com.jalvora.fullvideoepisode1.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.transition.Fade;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.jalvora.fullvideoepisode1.Adapter.post_adapter_album;
import com.jalvora.fullvideoepisode1.Model.Detail;
import com.jalvora.fullvideoepisode1.Model.Entry;
import com.jalvora.fullvideoepisode1.R;
import com.jalvora.fullvideoepisode1.Retrofit.ApiClient;
import com.jalvora.fullvideoepisode1.Retrofit.GetService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity  {

    /**
     * Name of the preferences file. onCreate and the static getTime both open it through this
     * constant, so both see the same "jenisIklan", "banner", "interstitial" and "interval" values.
     */
    public static final String mypreference = "mypref";

    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later. A second press
     * inside that window sends the user to the home screen.
     */
    boolean doubleBackToExitPressedOnce= false;
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
     /**
      * Static so that getTime, which gets only a Context, can show and reload it. It is created
      * only in interAdMob, so it stays null unless "jenisIklan" is "1". onDestroy clears it.
      */
     public static InterstitialAd mInterstitialAd;
     /**
      * StartApp ad tied to this activity. It is used only to pass back presses to the StartApp SDK
      * when "jenisIklan" is "3".
      */
     private final StartAppAd startAppAd = new StartAppAd(this);

    private SharedPreferences sharedpreferences;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerview;

    private DrawerLayout mDrawerlayout;
    private ActionBarDrawerToggle mToggle;
    private NavigationView navigationView;
    private post_adapter_album post_adapter;
    /**
     * Backing list handed to the adapter. getData refills this same object in place, so the
     * adapter's reference stays valid. Click handlers read an entry's html from it by position.
     */
    private ArrayList<Entry> entryArrayList;

    /**
     * Seconds ticked by the timer since the last reset. getTime sets it back to 0 after showing an
     * ad. onDestroy does not reset it, so counted seconds carry over to the next MainActivity.
     */
    public static int count=0;
    /**
     * Becomes true on the first timer tick after scheduling and is set false again by getTime
     * after an ad and by onDestroy. While it is true, taps skip the ad flow.
     */
    public static boolean run=false;
    /**
     * One timer shared by every instance. getTime cancels and replaces it each time it starts
     * counting, and onDestroy cancels it.
     */
    public static Timer T = new Timer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



         // Every ad decision in this class reads its network, unit ids and interval from this
         // preferences file.
         sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // The fade leaves out the action bar container and the system bar backgrounds, so those
        // stay still while the content fades. These window transitions are what the shared-element
        // launches in the click handler run alongside.
        Fade fade = new Fade();
        fade.excludeTarget(getWindow().getDecorView().findViewById(R.id.action_bar_container), true);
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        fade.excludeTarget(android.R.id.navigationBarBackground, true);

        getWindow().setEnterTransition(fade);
        getWindow().setExitTransition(fade);

        toolbar = findViewById(R.id.toolbar) ;
        setSupportActionBar(toolbar);

        mDrawerlayout = findViewById(R.id.drawerLayout);
        // The toggle ties the drawer to the home button. syncState sets the icon to match the
        // drawer's current state, and onOptionsItemSelected forwards home taps to the toggle.
        mToggle = new ActionBarDrawerToggle(this, mDrawerlayout, R.string.Open,R.string.Close);
        mDrawerlayout.addDrawerListener(mToggle);
        mToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navigationView = findViewById(R.id.navigation_menu);


        entryArrayList = new ArrayList<>();
        recyclerview = findViewById(R.id.recyclerview);
        post_adapter= new post_adapter_album(this, entryArrayList);
        // Three cells per row. The adapter supplies the cell views.
        gridLayoutManager= new GridLayoutManager(this, 3);

        recyclerview.setAdapter(post_adapter);
        recyclerview.setLayoutManager(gridLayoutManager);

        swipeRefreshLayout= findViewById(R.id.swipeRefreshLayout);
        // The listener only shows a toast. getData enables the layout before its request and
        // disables it when the request ends, so the pull gesture works only while a load is
        // outstanding.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Toast.makeText(MainActivity.this, "loadddddddddddddddddd", Toast.LENGTH_SHORT).show();
            }
        });

        setUpMenuNav();
        // The request runs in the background. Its callback fills the grid later, after the ad
        // setup below has already run.
        getData();


        // Ad network from preferences: 1 = AdMob, 2 = Appodeal, 3 = StartApp
        switch(sharedpreferences.getString("jenisIklan",null)){
            case "1":
                initAds();
                break;

            case "2":
                initAppodeal();
                break;

            case "3":
              initStartApp();
                break;

        }
             // Runs after whichever banner branch ran, and switches on the same key again to
             // prepare or show the interstitial.
             initInterAds();



    }

    /**
     * Only reveals the StartApp banner view declared in the layout. No ad calls are made here.
     */
    private void initStartApp() {
        Log.i("iklanskg","startapp");

        findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
    }

    private void initAppodeal() {
        // The banner view id is set before show so that Appodeal places the banner in that layout
        // view. Of the callbacks registered afterwards, only a failed load reacts, with a toast.
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(this, Appodeal.BANNER_VIEW);
        Appodeal.setBannerCallbacks(new BannerCallbacks() {
            @Override
            public void onBannerLoaded(int height, boolean isPrecache) {

            }

            @Override
            public void onBannerFailedToLoad() {
                Toast.makeText(MainActivity.this, "onBannerFailedToLoad", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBannerShown() {

            }

            @Override
            public void onBannerShowFailed() {

            }

            @Override
            public void onBannerClicked() {

            }

            @Override
            public void onBannerExpired() {

            }
        });
    }

    private void initAds() {
        // The AdMob banner unit id comes from the "banner" preference, so the AdView is built in
        // code rather than in the layout. Its unit id and size are set before loadAd, which the
        // AdMob SDK requires.
        String adMobPref = sharedpreferences.getString("banner", null);
        Log.i("bannerIdAdMob", adMobPref);
        AdView mAdView = new AdView(this);
        RelativeLayout relContainer = findViewById(R.id.adViewCont);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdUnitId(adMobPref);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd is called. A load failure shows the error message
        // as a toast and logs it.
        mAdView.setAdListener(new AdListener() {

                                  @Override
                                  public void onAdFailedToLoad(int i) {
                                      super.onAdFailedToLoad(i);

                                  }

                                  @Override
                                  public void onAdFailedToLoad(LoadAdError loadAdError) {
                                      Toast.makeText(MainActivity.this, loadAdError.getMessage() + "", Toast.LENGTH_SHORT).show();
                                      Log.i("getLoadError", loadAdError.getMessage());
                                      super.onAdFailedToLoad(loadAdError);
                                  }


                              }
        );
        // The view is added to the container from the layout, and the container is then made
        // visible.
        relContainer.addView(mAdView);
        relContainer.setVisibility(View.VISIBLE);
    }



        /**
         * For "1" it creates the AdMob interstitial and starts loading it for later taps. For "3"
         * it shows a StartApp ad right away during onCreate. For "2" the called method has no
         * body, so nothing happens.
         */
        private void initInterAds() {

        switch (sharedpreferences.getString("jenisIklan",null)){

            case "1":
                interAdMob();
                break;
            case "2":
                 interAppodeal();
                break;
            case "3":
                interStartApp();
                break;

        }
    }

    private void interStartApp() {
         // Shows a StartApp ad immediately, at launch, with no listener attached.
         StartAppAd.showAd(this);
    }

    private void interAdMob() {
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        // Loading starts at launch so an ad may be ready by the first tap. Listeners are attached
        // later, in setUpClick and in getTime, and each one replaces the previous listener.
        AdRequest adRequest =  new AdRequest.Builder().build();
        mInterstitialAd.setAdUnitId(sharedpreferences.getString("interstitial",null));
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Dropping the static reference releases the ad and the activity context it was built
        // with. A later onCreate builds a new one.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        // The timer's task posts to this activity, so it stops here; the next tap starts it again.
        T.cancel();
        // With run false, the next getTime call schedules a fresh timer. count is left as it is.
        run = false;
        super.onDestroy();
    }

    /**
     * Nothing is prepared for Appodeal here. Its interstitial is shown only from the click handler
     * and getTime, and only when Appodeal reports it loaded.
     */
    private void interAppodeal() {

    }


    private void getData() {
        swipeRefreshLayout.setEnabled(true);
        // Builds the service from ApiClient's Retrofit instance on each call.
        GetService getService=ApiClient.getRetrofitInstance().create(GetService.class);
        Call<Detail>call=getService.getAllPost();
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so touching views inside them is allowed.
        call.enqueue(new Callback<Detail>() {
            @Override
            public void onResponse(Call<Detail> call, Response<Detail> response) {
                if(response.isSuccessful()){
                    // Clearing and refilling keeps the list object the adapter holds, and
                    // notifyDataSetChanged then redraws every cell.
                    entryArrayList.clear();
                    entryArrayList.addAll(response.body().getFeed().getEntry());
                    post_adapter.notifyDataSetChanged();
                    // The click callback is installed only after a successful load. Each success
                    // installs a new one, which replaces the last.
                    setUpClick();
                    swipeRefreshLayout.setEnabled(false);

                } else {
                    // An HTTP error status is reported as a failed connection.
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Detail> call, Throwable t) {
                // The failure path shows a toast and disables pull-to-refresh. The grid keeps
                // whatever it held before.
                Toast.makeText(MainActivity.this, getString(R.string.failed_to_connect_to_sever), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setEnabled(false);
            }
        });
    }

    private void setUpClick() {
        // The adapter passes the entry's name, its image, its position and the tapped ImageView.
        // The ImageView is used as the shared element of the launch transition.
        post_adapter.setCallBack(new post_adapter_album.CallBack() {

            @Override
            public void onClick(final String nama, final String image, final int position,
                                final ImageView imageView) {

                // getTime runs before the run check, so when it shows an interstitial it also
                // resets run to false, and this same tap then goes through the ad-network branch
                // below as well. Before the timer's first tick run is still false, so the first
                // tap after start takes that branch too. An AdMob interstitial that is loaded here
                // and not after getTime was shown by getTime; the album then opens only from the
                // close listener below.
                final boolean adMobLoaded = mInterstitialAd != null && mInterstitialAd.isLoaded();
                getTime(MainActivity.this);


                if(!run) {

                    // Reached when the timer was not yet ticking, or when getTime has just shown
                    // an ad and cleared run.
                    switch (sharedpreferences.getString("jenisIklan", null)) {

                        case "3": {
                            // A new StartAppAd is made on every tap. The album is started first
                            // and the ad is shown after the navigation call, so navigation does
                            // not wait for the ad here.
                            StartAppAd startAppAd = new StartAppAd(MainActivity.this);

                            Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                            intent.putExtra("nama", nama);
                            intent.putExtra("image", image);
                            // The html extra comes from the entry at this position in
                            // entryArrayList, through its content's get$t.
                            intent.putExtra("html", entryArrayList.get(position).getContent().get$t());
                            // The transition name read from the tapped view pairs it with a view
                            // of the same name in AlbumActivity. Together with the window
                            // transitions set in onCreate, this animates the image into the new
                            // screen.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    MainActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                            MainActivity.this.startActivity(intent, options.toBundle());

                            startAppAd.showAd();
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {

                                }

                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {

                                }
                            });

                            break;
                        }
                        case "2":
                            // The album opens from the closed, failed-to-load and show-failed
                            // callbacks, so navigation waits until the interstitial is over. With
                            // no interstitial loaded it opens at once.
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                Appodeal.show(MainActivity.this, Appodeal.INTERSTITIAL);
                                // Appodeal keeps a single set of interstitial callbacks, so this
                                // replaces any set registered by getTime or by an earlier tap. The
                                // album that opens is always the one from the latest tap.
                                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                                    @Override
                                    public void onInterstitialLoaded(boolean isPrecache) {

                                    }

                                    @Override
                                    public void onInterstitialFailedToLoad() {
                                        Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                                        intent.putExtra("nama", nama);
                                        intent.putExtra("image", image);
                                        intent.putExtra("html", entryArrayList.get(position).getContent().get$t());
                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                MainActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                                        MainActivity.this.startActivity(intent, options.toBundle());

                                    }

                                    @Override
                                    public void onInterstitialShown() {

                                    }

                                    @Override
                                    public void onInterstitialShowFailed() {
                                        Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                                        intent.putExtra("nama", nama);
                                        intent.putExtra("image", image);
                                        intent.putExtra("html", entryArrayList.get(position).getContent().get$t());
                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                MainActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                                        MainActivity.this.startActivity(intent, options.toBundle());

                                    }

                                    @Override
                                    public void onInterstitialClicked() {

                                    }

                                    @Override
                                    public void onInterstitialClosed() {
                                        Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                                        intent.putExtra("nama", nama);
                                        intent.putExtra("image", image);
                                        intent.putExtra("html", entryArrayList.get(position).getContent().get$t());
                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                MainActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                                        MainActivity.this.startActivity(intent, options.toBundle());

                                    }

                                    @Override
                                    public void onInterstitialExpired() {

                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                                intent.putExtra("nama", nama);
                                intent.putExtra("image", image);
                                intent.putExtra("html", entryArrayList.get(position).getContent().get$t());
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        MainActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                                MainActivity.this.startActivity(intent, options.toBundle());
                            }
                            break;

                        case "1":


                            // Example: the ad is loaded, count is below the interval and run is
                            // false. getTime then only schedules the timer, this line shows the
                            // ad, and the album opens when the close listener below fires.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else if (!adMobLoaded) {
                                Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                                intent.putExtra("nama", nama);
                                intent.putExtra("image", image);
                                intent.putExtra("html", entryArrayList.get(position).getContent().get$t());
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        MainActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                                MainActivity.this.startActivity(intent, options.toBundle());
                            }

                            // Replaces any listener set by getTime. On close it opens this tap's
                            // album and requests a new ad so a later tap can show one. On the
                            // int-based failure callback it retries the load.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                                    intent.putExtra("nama", nama);
                                    intent.putExtra("image", image);
                                    intent.putExtra("html", entryArrayList.get(position).getContent().get$t());
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                            MainActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                                    MainActivity.this.startActivity(intent, options.toBundle());
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                                    super.onAdClosed();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    super.onAdFailedToLoad(i);
                                }

                                @Override
                                public void onAdLoaded() {

                                }
                            });

                            break;

                    }

                }else{
                    // The timer is ticking and the interval has not passed, so the album opens
                    // with no ad.
                    Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                    intent.putExtra("nama", nama);
                    intent.putExtra("image", image);
                    intent.putExtra("html", entryArrayList.get(position).getContent().get$t());
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            MainActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                    MainActivity.this.startActivity(intent, options.toBundle());

                    if(sharedpreferences.getString("jenisIklan", null).equals("1")){
                        // For AdMob a fresh load is requested on each such tap, so an ad is more
                        // likely to be ready when getTime next shows one.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }

            }
        });

    }

    // Shows an interstitial once the seconds counter passes the stored interval; otherwise starts counting.
    public static void getTime(final Context context){

        // Reads the same preferences file through the given context. "interval" must hold a
        // decimal integer string, because Integer.valueOf throws NumberFormatException on anything
        // else.
        SharedPreferences sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        int inter = Integer.valueOf(sharedpreferences.getString("interval", null));

        Log.i("getInterval",String.valueOf(inter));

         // The comparison is strict. With "interval" set to "0", the first tick is enough. With
         // "10", count must reach 11.
         if(count>inter){

             switch (sharedpreferences.getString("jenisIklan",null)){

                 case "1":

                     // Shows the ad only if one is loaded. The listener reloads after a close or a
                     // failed load, so the next show has an ad to use.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             mInterstitialAd.loadAd(new AdRequest.Builder().build());
                             super.onAdClosed();
                         }

                         @Override
                         public void onAdFailedToLoad(LoadAdError loadAdError) {
                             mInterstitialAd.loadAd(new AdRequest.Builder().build());
                             super.onAdFailedToLoad(loadAdError);
                         }
                     });
                     break;

                 case "2":

                     // Shows only an ad Appodeal already reports as loaded. Of the callbacks
                     // registered here, only a failed load reacts, with a toast.
                     if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){

                         Appodeal.show((Activity) context, Appodeal.INTERSTITIAL);

                         Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                             @Override
                             public void onInterstitialLoaded(boolean b) {

                             }

                             @Override
                             public void onInterstitialFailedToLoad() {
                                 Toast.makeText(context, "onInterstitialFailedToLoad", Toast.LENGTH_SHORT).show();
                             }

                             @Override
                             public void onInterstitialShown() {

                             }

                             @Override
                             public void onInterstitialShowFailed() {

                             }

                             @Override
                             public void onInterstitialClicked() {

                             }

                             @Override
                             public void onInterstitialClosed() {

                             }

                             @Override
                             public void onInterstitialExpired() {

                             }
                         });

                     }

                     break;

                 case "3":

                     // The StartApp ad is built from the passed context and loaded in OFFERWALL
                     // mode before show is called.
                     StartAppAd startAppAd = new StartAppAd(context);
                     startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                     startAppAd.showAd();
                     startAppAd.showAd(new AdDisplayListener() {
                         @Override
                         public void adHidden(Ad ad) {

                         }

                         @Override
                         public void adDisplayed(Ad ad) {

                         }

                         @Override
                         public void adClicked(Ad ad) {

                         }

                         @Override
                         public void adNotDisplayed(Ad ad) {

                         }
                     });

                     break;
             }

             // The timer itself is not cancelled here. Its next tick sets count to 1 and run back
             // to true, so counting toward the next interval restarts from zero on the same timer.
             run=false;
             count=0;

     }else if(run){
             // The timer is ticking and the interval has not passed, so getTime does nothing more
             // and the caller opens the album directly.
             Log.i("MainFragment","lagi run");
         }else{
                // Ticks begin after one second and repeat every second. count and run are changed
                // inside runOnUiThread, so they are written only on the main thread, where the
                // click handlers read them. Example: with interval "30", count first exceeds it on
                // the 31st tick, about 31 seconds after scheduling, and the next tap shows an
                // interstitial. A new Timer drops a task that an earlier tap scheduled, so one task
                // counts.
                T.cancel();
                T = new Timer();
                T.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each tick adds one second to count and marks counting as active.
                                count++;
                                run=true;
                            }
                        });
                    }
                },1000,1000);
            }
        }



    private void setUpMenuNav() {

        // After any item is handled the drawer closes. Returning true shows the item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){

                    case  R.id.nav_about:
                        // Builds a simple about dialog from the app icon and the app_name string.
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setIcon(R.drawable.logo);
                        builder.setTitle(R.string.app_name);
                        builder.setMessage(MainActivity.this.getString(R.string.app_name)+" Versi 1.0" +
                                " Developer: " +MainActivity.this.getString(R.string.app_name));
                        builder.create().show();
                        break;
                    case R.id.nav_privacy:
                        Intent in = new Intent(Intent.ACTION_VIEW);
                        in.setData(Uri.parse("https://privacy-policy.example"));
                        startActivity(in);
                        break;
                    case R.id.nav_rate:
                        // Tries the store app's market link first and then the store's web page.
                        // MyStartActivity reports false when no installed app can handle a link,
                        // and a toast is shown only when both attempts fail.
                        String storeLink = "market://details?id=" + getPackageName();
                        Intent storeIntent = new Intent (Intent.ACTION_VIEW, Uri.parse(storeLink));
                        if(!MyStartActivity(storeIntent)) {
                            storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName() ;
                            storeIntent = new Intent (Intent.ACTION_VIEW, Uri.parse(storeLink));
                            if (!MyStartActivity(storeIntent)) {
                                Toast.makeText(MainActivity.this, "Make Sure Your Phone Has Installing Play Store", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.nav_request:
                        // The chat link carries the phone number from the no_whatsapp resource and
                        // a prefilled message. The %20 sequences are encoded spaces, while the app
                        // name is inserted into the link as it is.
                        String link="https://api.whatsapp.com/send?phone="+MainActivity.this.getString(R.string.no_whatsapp)+"" +
                                "&text=Hallo%20Admin%20Application%20"+MainActivity.this.getString(R.string.app_name)+"%20Im%20Mau%20Request%20Videos%20";
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse(link));
                        startActivity(intent2);
                        break;
                }
                mDrawerlayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });

    }

    /**
     * startActivity throws ActivityNotFoundException when no app handles the intent. This turns
     * that exception into a false result, and any other exception still propagates.
     */
    private boolean MyStartActivity(Intent aIntent)

    {
        try

        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e) {
            return false;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main,menu);
        // The menu item id is acion_search, as written. The SearchView gets this activity's
        // searchable configuration from the system search service.
        final MenuItem menuItem= menu.findItem(R.id.acion_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        SearchManager searchManager =(SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchableInfo searchableInfo =searchManager.getSearchableInfo(getComponentName());
        searchView.setSearchableInfo(searchableInfo);
        searchView.setQueryHint("Search Videos");
        searchView.setSubmitButtonEnabled(true);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change filters the adapter's items. Returning false here, and in the
                // submit handler, lets SearchView carry out its default handling.
                MainActivity.this.post_adapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toggle consumes home-button taps to open or close the drawer. Any other item falls
        // through to the default handling.
        if(mToggle.onOptionsItemSelected(item)){
            return true;
        }else
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A second press inside the window starts the home screen. The activity is not finished,
        // because super.onBackPressed is never called.
        if (doubleBackToExitPressedOnce) {
            Intent exit = new Intent(Intent.ACTION_MAIN);
            exit.addCategory(Intent.CATEGORY_HOME);
            exit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(exit);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Tap Once More To Exit...", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there 2000 ms later, which
        // closes the double-press window.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
        // With StartApp the back press is also passed to the SDK. The switch to the home screen
        // still happens only on a second press.
        if (sharedpreferences.getString("jenisIklan", null).equals("3"))
            startAppAd.onBackPressed();

    }



}
