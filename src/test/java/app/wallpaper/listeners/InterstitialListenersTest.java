/*
 * Calls each interstitial's listener directly, as the ad SDK would, and checks the result through
 * the ad stub's readiness and the activities' retry counters. The listeners and ads arrays are
 * paired by index. The first five entries belong to the dashboard, which holds one retry counter
 * for all of them, and the last belongs to the grid. A load on the stub answers only when the main
 * looper runs, so each test idles the looper before it reads results.
 */
package app.wallpaper.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.IxtaRix.FingerMehndiDesigns.DashBoardActivity;
import com.IxtaRix.FingerMehndiDesigns.MainGridActivity;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The ad SDK's callbacks on each interstitial's listener, as the SDK makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialListenersTest {

    private final DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    private final MainGridActivity grid = Robolectric.buildActivity(MainGridActivity.class).setup().get();
    private final MaxAdListener[] listeners = {new PrivacyAdListener(dashboard), new SetHomeWallpaperAdListener(dashboard),
            new SetLockWallpaperAdListener(dashboard), new SetBothWallpaperAdListener(dashboard),
            new SaveWallpaperAdListener(dashboard), new FullScreenAdListener(grid)};
    private final MaxInterstitialAd[] ads = {DashBoardActivity.privacyInterstitial, DashBoardActivity.homeInterstitial,
            DashBoardActivity.lockInterstitial, DashBoardActivity.bothInterstitial, DashBoardActivity.saveInterstitial,
            MainGridActivity.frontInterstitial};
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** The retry count that the k-th listener backs off by: the dashboard's shared one, or the grid's. */
    private int retries(int k) {
        // Indices 0 to 4 read the dashboard's counter and index 5 reads the grid's, matching the
        // order of the listeners and ads arrays.
        return k < 5 ? dashboard.retryAttempt : grid.retryAttempt;
    }

    private void setRetries(int k, int retries) {
        if (k < 5) {
            dashboard.retryAttempt = retries;
        } else {
            grid.retryAttempt = retries;
        }
    }

    @Test
    public void reloadAfterCloseStopsWhenShowsPlusClicksReachThree() {
        for (int k = 0; k < ads.length; k++) {
            listeners[k].onAdClicked(null);
            // After a click and one show, the ad is ready again once the looper has run, so a
            // reload was made. After the second show it stays unready, so no further load
            // followed.
            ads[k].showAd();
            looper.idle();
            assertTrue(ads[k].isReady());
            ads[k].showAd();
            looper.idle();
            assertFalse(ads[k].isReady());
        }
    }

    @Test
    public void failedLoadRetriesAfterTwoToTheRetriesSecondsAtMost64() {
        for (int k = 0; k < ads.length; k++) {
            // Each pair is the retry count set before the failure and the expected wait. From 0
            // retries the reload comes after 2 s, and from 9 it comes after 64 s, the ceiling.
            for (int[] retriesAndDelay : new int[][] {{0, 2}, {9, 64}}) {
                setRetries(k, retriesAndDelay[0]);
                listeners[k].onAdLoadFailed("", null);
                // One millisecond short of the wait, the counter still holds the incremented
                // value, so no load has answered yet.
                looper.idleFor(retriesAndDelay[1] * 1000L - 1, TimeUnit.MILLISECONDS);
                assertEquals(retriesAndDelay[0] + 1, retries(k));
                // The retry's load answers at once and its listener resets the count.
                looper.idleFor(1, TimeUnit.MILLISECONDS);
                assertEquals(0, retries(k));
            }
        }
    }

    @Test
    public void failedDisplayReloads() {
        for (int k = 0; k < ads.length; k++) {
            setRetries(k, 5);
            listeners[k].onAdDisplayFailed(null, null);
            looper.idle();
            assertEquals(0, retries(k));
        }
    }
}
