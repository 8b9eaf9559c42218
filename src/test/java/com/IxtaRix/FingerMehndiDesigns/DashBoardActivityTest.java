/*
 * Drives the dashboard through its buttons, its back key and its rating dialog under Robolectric,
 * and checks the started intents, the toasts and the interstitial counters. The static helpers
 * idle, nextStartedActivity and clickButton are package-visible and are shared with the grid and
 * wallpaper-screen tests. Loads on the ad stub answer only when the main looper runs, and the
 * tests rely on this to tell the path that shows an ad from the one that opens a screen at once.
 */
package com.IxtaRix.FingerMehndiDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private final DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStartedActivity() {
        // Takes one intent that Robolectric recorded from startActivity and removes it, or returns
        // null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the dashboard button that shows the given text, as a user does. */
    static void clickButton(Activity activity, int text) {
        // The button row is found as the parent of the native ad container, so the buttons must
        // sit beside that container. A text that no button shows clicks nothing, and every button
        // that matches is clicked.
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.native_ad_layout).getParent();
        for (int k = 0; k < buttons.getChildCount(); k++) {
            View child = buttons.getChildAt(k);
            if (child instanceof Button && ((Button) child).getText().equals(activity.getString(text))) {
                child.performClick();
            }
        }
    }

    @Test
    public void startShowsButtonsAndNativeAdAndLoadsInterstitials() {
        FrameLayout nativeAdLayout = dashboard.findViewById(R.id.native_ad_layout);
        assertTrue(nativeAdLayout.getChildAt(0) instanceof MaxNativeAdView);
        ViewGroup screen = (ViewGroup) nativeAdLayout.getParent();
        for (int k = 0; k < screen.getChildCount(); k++) {
            assertTrue(screen.getChildAt(k).isShown());
        }
        // All five interstitials must be ready right after setup, with no explicit idle.
        assertTrue(DashBoardActivity.privacyInterstitial.isReady() && DashBoardActivity.homeInterstitial.isReady()
                && DashBoardActivity.lockInterstitial.isReady() && DashBoardActivity.bothInterstitial.isReady()
                && DashBoardActivity.saveInterstitial.isReady());
    }

    @Test
    public void privacyPolicyOpensAfterTheInterstitialOrAtOnce() {
        clickButton(dashboard, R.string.privacy_policy);
        // The first click shows the privacy interstitial once, and the policy screen is started
        // after it.
        assertEquals(1, dashboard.privacyAdCount);
        Intent afterAd = nextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), afterAd.getComponent().getClassName());

        // The reload has not answered yet, so the policy opens at once.
        clickButton(dashboard, R.string.privacy_policy);
        assertEquals(1, dashboard.privacyAdCount);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // The policy screen is built from the intent that the first click started, and its text
        // view must show the privacy_policy_text string.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, afterAd).setup().get();
        assertEquals(policy.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.privacy_policy_text)).getText().toString());
    }

    @Test
    public void rateThisAppOpensTheStorePageOfThisApp() {
        clickButton(dashboard, R.string.rate_this_app);
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=com.IxtaRix.FingerMehndiDesigns", intent.getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        clickButton(dashboard, R.string.more_apps);
        assertTrue(nextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
    }

    @Test
    public void storeButtonsSayWhenNoAppCanOpenTheStore() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for any intent
        // that no activity resolves, which sends both store buttons into their toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickButton(dashboard, R.string.more_apps);
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the second assertion depend on the toast from the rate button
        // alone.
        ShadowToast.reset();
        clickButton(dashboard, R.string.rate_this_app);
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToRateThenRatesOrLeaves() {
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work the dialog click posted to the main looper run before the started
        // intent and the finishing state are read.
        idle();
        assertEquals("market://details?id=com.IxtaRix.FingerMehndiDesigns", nextStartedActivity().getDataString());
        // Choosing to rate opens the store page and leaves the dashboard open; the negative button
        // in the second dialog makes it finish.
        assertTrue(!dashboard.isFinishing());

        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(dashboard.isFinishing());
    }
}
