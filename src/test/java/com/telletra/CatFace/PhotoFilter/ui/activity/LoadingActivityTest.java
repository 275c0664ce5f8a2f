/*
 * Tests LoadingActivity against a ContentServer started before and stopped after each test. The
 * tests check what it stores under CACHE_NAVIGATE_APP, RELOAD_NAVIGATE_AD and LAST_OPEN_APP, which
 * server paths it asks for, how long it waits before starting MenuActivity and finishing, and when
 * it lets the menu ask for the full-screen ad. assertMenuStartedAfter holds the shared timing and
 * Intent checks, and Await polls the main looper for results that arrive later.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.telletra.CatFace.PhotoFilter.Await;
import com.telletra.CatFace.PhotoFilter.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import lib.bazookastudio.admanager.AdManager;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    /**
     * Requests are recorded with a leading slash, so the checks compare against "/" + this path.
     */
    private static final String NAVIGATE_AD = "App/NavigateAds/navigate_ads.php";
    private final ContentServer server = new ContentServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoadingActivity start() {
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    /**
     * Setting the activity up moves the clock a few milliseconds: the delay is checked to 50 ms.
     */
    private static Intent assertMenuStartedAfter(LoadingActivity activity, long delay) {
        // With a delay of 1500 the looper runs to 1450 ms with nothing started, then to 1550 ms,
        // by which time the menu must have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay - 50));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Removes the Intent from the recorded list as it returns it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("IS_SHOW_FULL_DIALOG_MY_ADS"));
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void firstStartCachesTheAnswerAndOpensTheMenu() throws Exception {
        final LoadingActivity activity = start();
        Await.until(() -> !SharePrefUtils.getString("CACHE_NAVIGATE_APP", "").isEmpty());
        // ContentServer answers with local set to US.
        assertTrue(SharePrefUtils.getString("CACHE_NAVIGATE_APP", "").contains("\"local\":\"US\""));
        assertTrue(server.requests().contains("/" + NAVIGATE_AD));
        assertTrue(SharePrefUtils.getLong("LAST_OPEN_APP", 0) > 0);
        assertMenuStartedAfter(activity, 1500);
    }

    @Test
    public void offlineStartAsksNothingAndWaitsLess() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network reads as offline: the wait drops to 800 ms and the server gets no
        // request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoadingActivity activity = start();
        assertMenuStartedAfter(activity, 800);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void cachedAnswerWithUnchangedCounterAsksNoAd() throws Exception {
        // The cache plus counter 1, with remote_config.json served as ContentServer serves it by
        // default: the test expects that counter to count as unchanged, so the ad settings come
        // from the cached FR answer and navigate_ads.php is not asked for.
        SharePrefUtils.putString("CACHE_NAVIGATE_APP", "{\"local\":\"FR\"}");
        SharePrefUtils.putInt("RELOAD_NAVIGATE_AD", 1);
        start();
        Await.until(() -> AdManager.getInstance().getAdvertisement() != null);
        assertEquals("FR", AdManager.getInstance().getAdvertisement().getLocal());
        assertTrue(server.requests().contains("/remote_config.json"));
        assertFalse(server.requests().contains("/" + NAVIGATE_AD));
        assertEquals("{\"local\":\"FR\"}", SharePrefUtils.getString("CACHE_NAVIGATE_APP", ""));
    }

    @Test
    public void changedCounterAsksAgain() throws Exception {
        SharePrefUtils.putString("CACHE_NAVIGATE_APP", "{\"local\":\"FR\"}");
        SharePrefUtils.putInt("RELOAD_NAVIGATE_AD", 1);
        // The remote counter 2 differs from the stored 1, so the navigate ads are fetched again,
        // the cache becomes the US answer, and 2 is stored.
        server.put("/remote_config.json", "{\"CATFACEPHOTOFILTEREFFECT_REQUEST_NAVIGATE_AD\": 2}");
        start();
        Await.until(() -> SharePrefUtils.getString("CACHE_NAVIGATE_APP", "").contains("US"));
        assertTrue(server.requests().contains("/" + NAVIGATE_AD));
        assertEquals(2, SharePrefUtils.getInt("RELOAD_NAVIGATE_AD", 0));
    }

    @Test
    public void onlyStartsAfterTheFirstHasReachedTheMenuMayAskTheFullAd() throws Exception {
        // Every draw gives 0, the index that asks for the full-screen ad.
        Field instance = UtilLib.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Swaps the static UtilLib instance for a subclass whose draws return their lower bound,
        // so chance plays no part.
        instance.set(null, new UtilLib() {
            @Override
            public int getRandomIndex(int min, int max) {
                return min;
            }
        });
        try {
            // First start: the menu has never been reached, so no full ad even on the winning
            // draw. Each default is the opposite of the expected value, so a missing extra fails.
            Intent menu = assertMenuStartedAfter(start(), 1500);
            assertFalse(menu.getBooleanExtra("IS_SHOW_FULL_DIALOG_MY_ADS", true));
            // Still false on a second start: having started the menu is not enough, it must have
            // run.
            assertFalse(assertMenuStartedAfter(start(), 1500).getBooleanExtra("IS_SHOW_FULL_DIALOG_MY_ADS", true));
            // Setting MenuActivity up with the first Intent marks the menu as reached, and only
            // after that does a start pass true.
            Robolectric.buildActivity(MenuActivity.class, menu).setup();
            assertTrue(assertMenuStartedAfter(start(), 1500).getBooleanExtra("IS_SHOW_FULL_DIALOG_MY_ADS", false));
        } finally {
            // Restores null so the stub does not stay in the static field for later tests.
            instance.set(null, null);
        }
    }

    @Test
    public void backDoesNothing() {
        LoadingActivity activity = start();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
