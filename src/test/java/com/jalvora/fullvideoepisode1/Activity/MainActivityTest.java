/*
 * Drives MainActivity under Robolectric, with the feed served by a local MockWebServer. Each test
 * points ApiClient at the server, starts the app as the launcher would, and checks the grid,
 * search, taps, the three ad networks, the drawer, Back and pull-to-refresh. The static fields
 * run, count and mInterstitialAd outlive each test, so tests that tap set run and count first.
 * Retrofit's callbacks are posted to the main looper, which runs only when idled, so waitFor
 * alternates sleeps with idling.
 */
package com.jalvora.fullvideoepisode1.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.jalvora.fullvideoepisode1.R;
import com.jalvora.fullvideoepisode1.Retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.start();
        // server.url("/") ends in "/", as Retrofit needs; a changed address makes ApiClient build
        // a new Retrofit on its next call.
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Starts the app from its launcher activity, with jenisIklan set to the given network. */
    private void launch(String jenisIklan) {
        // SplashActivity stores its preferences and asks to start MainActivity; Robolectric only
        // records that intent, which is taken here to build MainActivity by hand.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Overwrites jenisIklan after the splash stored the resource value; commit writes it
        // before MainActivity is created and reads it.
        splash.getSharedPreferences(MainActivity.mypreference, 0).edit().putString("jenisIklan", jenisIklan).commit();
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.recyclerview);
    }

    /** Serves a feed of the given titles, starts the app and waits until the grid shows them. */
    private void launchWithFeed(String jenisIklan, String... titles) throws Exception {
        // For titles Red and Green this builds two entries, each with a title, content
        // "<p>Red</p>" and a thumbnail url of the server's /Red.png, the shape the Model classes
        // read.
        StringBuilder json = new StringBuilder("{\"feed\":{\"entry\":[");
        for (String title : titles) {
            // The comma is left out for any title equal to the first, so titles must differ: Red,
            // Red would give invalid JSON.
            json.append(title.equals(titles[0]) ? "" : ",").append("{\"title\":{\"$t\":\"").append(title)
                    .append("\"},\"content\":{\"$t\":\"<p>").append(title).append("</p>\"},\"media$thumbnail\":{\"url\":\"")
                    .append(server.url("/" + title + ".png")).append("\"}}");
        }
        server.enqueue(new MockResponse().setBody(json.append("]}}").toString()));
        launch(jenisIklan);
        // The child count reaches the title count only after the response is parsed, the adapter
        // filled and a layout pass run.
        waitFor(() -> grid.getChildCount() == titles.length);
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of 20 ms, about 5 s. Sleeping gives OkHttp's thread time; idling runs
        // what it posted to the main looper, Retrofit callbacks included.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Checked once more so that a timeout fails here, at the wait, rather than at a later
        // assertion.
        assertTrue(condition.call());
    }

    private String itemTitle(int index) {
        return ((TextView) grid.getChildAt(index).findViewById(R.id.title)).getText().toString();
    }

    private void search(String text) {
        // setQuery with submit false still calls the query-text listener's onQueryTextChange, as
        // typing would.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.acion_search).getActionView()).setQuery(text, false);
    }

    private Intent nextStarted() {
        // Robolectric removes the intent it returns, so the next call gives the following one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertAlbum(Intent intent, String title) {
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("nama"));
        // The extras must be the ones launchWithFeed served: the thumbnail url for image and the
        // entry's content for html.
        assertEquals(server.url("/" + title + ".png").toString(), intent.getStringExtra("image"));
        assertEquals("<p>" + title + "</p>", intent.getStringExtra("html"));
    }

    @Test
    public void launcherStoresSettingsAndOpensMainScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Both values come from string resources that SplashActivity copies; tapPastInterval
        // relies on this interval of 30.
        assertEquals("30", splash.getSharedPreferences("mypref", 0).getString("interval", null));
        assertEquals("1", splash.getSharedPreferences("mypref", 0).getString("jenisIklan", null));
        assertTrue(splash.isFinishing());
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getLayoutManager()).getSpanCount());
    }

    @Test
    public void feedFillsGrid() throws Exception {
        launchWithFeed("1", "Red", "Green");
        assertEquals("Red", itemTitle(0));
        assertEquals("Green", itemTitle(1));
        // The request's path is the service's path and query after the base URL's "/".
        assertEquals("/feeds/posts/default?alt=json", server.takeRequest().getPath());
        // Once loaded, the pull gesture is off.
        assertFalse(activity.findViewById(R.id.swipeRefreshLayout).isEnabled());
    }

    @Test
    public void unreachableServerShowsToast() throws Exception {
        // With the server shut down, the connection fails, so the call's failure path runs instead
        // of a response.
        server.shutdown();
        launch("1");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.failed_to_connect_to_sever), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersGridAndClearingRestoresIt() throws Exception {
        launchWithFeed("1", "Red", "Green", "Blue");
        // Mixed case checks that matching ignores case.
        search("gREE");
        // Filtering runs on a worker thread and publishes through the main looper, hence the wait.
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals("Green", itemTitle(0));
        search("");
        waitFor(() -> grid.getChildCount() == 3);
    }

    @Test
    public void tapInFilteredGridOpensThatAlbum() throws Exception {
        launchWithFeed("1", "Red", "Green", "Blue");
        search("Blue");
        waitFor(() -> grid.getChildCount() == 1);
        // The counter runs and the interval has not passed: the album opens at once.
        MainActivity.run = true;
        MainActivity.count = 0;
        grid.getChildAt(0).performClick();
        // The cell is at position 0 of the filtered grid, yet Blue opens, not Red, because the
        // adapter reports the index in the whole list.
        assertAlbum(nextStarted(), "Blue");
    }

    /** Taps the first item with the seconds counter past the interval, as getTime sees it. */
    private void tapPastInterval() {
        // A count of 31 is one past the interval of 30 that the splash stored from resources.
        MainActivity.run = false;
        MainActivity.count = 31;
        grid.getChildAt(0).performClick();
    }

    @Test
    public void adMobShowsBannerAndInterstitial() throws Exception {
        launchWithFeed("1", "Red");
        View banner = activity.findViewById(R.id.adViewCont);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(((android.view.ViewGroup) banner).getChildAt(0) instanceof AdView);
        // The static interstitial is already loaded after launch, so the tap below can show it.
        assertTrue(MainActivity.mInterstitialAd.isLoaded());
        tapPastInterval();
        // getTime shows the loaded interstitial; the album opens once, when the ad closes, and the
        // next ad is loaded.
        assertNull(nextStarted());
        assertFalse(MainActivity.mInterstitialAd.isLoaded());
        // Idling runs the onAdClosed that the stub's show() posted.
        shadowOf(getMainLooper()).idle();
        assertAlbum(nextStarted(), "Red");
        assertNull(nextStarted());
        assertTrue(MainActivity.mInterstitialAd.isLoaded());
    }

    @Test
    public void appodealShowsBannerAndOpensAlbumWhenInterstitialCloses() throws Exception {
        launchWithFeed("2", "Red");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appodealBannerView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adViewCont).getVisibility());
        // Within the interval the album still waits: nothing opens until the posted Appodeal close
        // callback runs on idle.
        MainActivity.run = false;
        MainActivity.count = 0;
        grid.getChildAt(0).performClick();
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idle();
        assertAlbum(nextStarted(), "Red");
        // Past the interval getTime shows the interstitial itself; the tap finds none loaded and
        // opens the album at once.
        tapPastInterval();
        // The stub marks its interstitial loaded again only in the task show() posted, and nothing
        // idles in between, so this tap finds none loaded.
        assertAlbum(nextStarted(), "Red");
    }

    @Test
    public void startAppShowsBannerAndOpensAlbumAtOnce() throws Exception {
        launchWithFeed("3", "Red");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBanner).getVisibility());
        tapPastInterval();
        assertAlbum(nextStarted(), "Red");
        // With this network, a tap past the interval resets the counter to 0.
        assertEquals(0, MainActivity.count);
    }

    @Test
    public void firstTapStartsSecondsCounter() throws Exception {
        launchWithFeed("3", "Red");
        MainActivity.run = false;
        MainActivity.count = 0;
        // With run false, the tap opens the album and also starts the counter.
        grid.getChildAt(0).performClick();
        assertAlbum(nextStarted(), "Red");
        waitFor(() -> MainActivity.run && MainActivity.count > 0);
        // Leaving the screen stops the counter.
        controller.destroy();
        // The short sleep and idle let a tick already under way land before count is read; then
        // 1.5 s, longer than a second, must leave it unchanged.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        int count = MainActivity.count;
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        assertEquals(count, MainActivity.count);
    }

    /**
     * performIdentifierAction runs the item's action as a tap on that drawer entry would.
     */
    private void drawerItem(int id) {
        ((NavigationView) activity.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void drawerItems() {
        launch("1");
        drawerItem(R.id.nav_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertTrue(shadowOf(about).getMessage().toString().contains("Versi 1.0"));
        drawerItem(R.id.nav_privacy);
        assertEquals("https://privacy-policy.example", nextStarted().getDataString());
        drawerItem(R.id.nav_request);
        String request = nextStarted().getDataString();
        // The WhatsApp link puts the number from the no_whatsapp resource first, with further
        // parameters after "&", and holds the app's name.
        assertTrue(request.startsWith("https://api.whatsapp.com/send?phone=" + activity.getString(R.string.no_whatsapp) + "&"));
        assertTrue(request.contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void rateTriesMarketThenWebStoreThenToast() {
        launch("1");
        String market = "market://details?id=" + activity.getPackageName();
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Makes startActivity throw ActivityNotFoundException for any intent that nothing
        // resolves, so the rate item's fallbacks are reached.
        shadowOf(activity.getApplication()).checkActivities(true);
        drawerItem(R.id.nav_rate);
        // Neither store address resolves yet, so the toast is the last resort.
        assertEquals("Make Sure Your Phone Has Installing Play Store", ShadowToast.getTextOfLatestToast());
        // Now only the web address resolves: the market intent fails and the web one starts.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)), new android.content.pm.ResolveInfo());
        drawerItem(R.id.nav_rate);
        assertEquals(web, nextStarted().getDataString());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(market)), new android.content.pm.ResolveInfo());
        drawerItem(R.id.nav_rate);
        assertEquals(market, nextStarted().getDataString());
    }

    @Test
    public void backTwiceGoesHome() {
        launch("1");
        activity.onBackPressed();
        assertEquals("Tap Once More To Exit...", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        activity.onBackPressed();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        // After 2 s the next press is a first press again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertNull(nextStarted());
    }

    @Test
    public void pullWhileFeedLoadsShowsToast() {
        // No response is enqueued, so the feed request is still waiting when the pull ends.
        launch("1");
        View swipe = activity.findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // A drag from y 10 down to 400 in 40 px steps, long enough to start the refresh on
        // release.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        // The spinner's animation, at whose end the listener is called, advances as the screen
        // draws, and the host here draws only when asked.
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            // draw takes its drawing time from mAttachInfo.mDrawingTime, which the host here
            // leaves stale; setting it to now lets each draw advance the animation.
            ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            screen.draw(canvas);
            // Ten rounds of 100 ms give the animation about a second to finish.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The toast MainActivity shows for a pull made before the first load has finished.
        assertEquals("loadddddddddddddddddd", ShadowToast.getTextOfLatestToast());
    }
}
