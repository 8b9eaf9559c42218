/*
 * Shows the home screen, loads a native ad for the native_ad_layout frame and creates five
 * interstitials, each with its own listener bound to this activity. Button taps lead to the
 * wallpaper grid, the privacy policy, the rating page or the developer's store listing. The four
 * wallpaper-action interstitials sit in static fields that FullScreenActivity reads after a
 * successful set or save, and every new onCreate replaces them. The back key does not leave
 * directly but opens a rating dialog whose two buttons are handled by ConfirmClickListener and
 * FinishAppClickListener.
 */
package com.IxtaRix.FingerMehndiDesigns;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.listeners.ConfirmClickListener;
import app.wallpaper.listeners.FinishAppClickListener;
import app.wallpaper.listeners.NativeAdViewListener;
import app.wallpaper.listeners.PrivacyAdListener;
import app.wallpaper.listeners.SaveWallpaperAdListener;
import app.wallpaper.listeners.SetBothWallpaperAdListener;
import app.wallpaper.listeners.SetHomeWallpaperAdListener;
import app.wallpaper.listeners.SetLockWallpaperAdListener;

import base.app.util.WallpaperRepository;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

/**
 * Home screen that creates every interstitial used by the wallpaper actions; FullScreenActivity
 * reads those static fields and skips an ad that this screen has not created.
 */
public class DashBoardActivity extends AppCompatActivity {

    /**
     * Starts at 0 and is read and advanced through getAndIncrementCounter, which returns the value
     * held before the increment.
     */
    public int retryAttempt;
    /**
     * Created in onCreate and destroyed in onDestroy without a null check, which relies on
     * onCreate having set it.
     */
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Not assigned in this file; onDestroy releases it through the loader only when it is
     * non-null.
     */
    public MaxAd nativeAd;
    /**
     * Replaced on each onCreate; privacyPolicy shows it when loaded and otherwise opens
     * PrivacyPolicyActivity directly.
     */
    public static MaxInterstitialAd privacyInterstitial;

    /**
     * FullScreenActivity shows these four after a successful home, lock, both or save action; the
     * lint suppression covers keeping activity-bound ad objects in static fields.
     */
    @SuppressLint("StaticFieldLeak")
    public static MaxInterstitialAd homeInterstitial, lockInterstitial, bothInterstitial, saveInterstitial;

    /**
     * Opens the developer's store listing with an ACTION_VIEW intent started from the application
     * context, which is why FLAG_ACTIVITY_NEW_TASK is added. When no installed app handles the
     * URI, a long toast is shown instead of letting the exception escape.
     */
    public void clickMoreApp(View view) {

        Context context = this.getApplicationContext();

        String desURL = "https://play.google.com/store/apps/dev?id=0000000000000000000";
        Uri uriUrl = Uri.parse(desURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, "Couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * super is not called, so back does not close the screen; only the dialog's button listeners
     * act on it.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.rating_dialog_custom_title)
                .setMessage(R.string.rating_dialog_custom_message)
                .setPositiveButton(R.string.rate_this_app, new ConfirmClickListener(this))
                .setNegativeButton(R.string.alert_cancel_button, new FinishAppClickListener(this))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        final FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);

        // The ad-unit id comes from string resources, and the listener gets both this activity and
        // the frame for the ad.
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.nativeAd), this);
        nativeAdLoader.setNativeAdListener(new NativeAdViewListener(this,nativeAdLayout));
        nativeAdLoader.loadAd();

        // Each of the five interstitials is created with its own ad-unit string, starts loading,
        // and then gets its listener; assigning the static field replaces any instance left by an
        // earlier DashBoardActivity.
        privacyInterstitial = new MaxInterstitialAd(getString(R.string.interstitialprivacy), this);
        privacyInterstitial.loadAd();
        privacyInterstitial.setListener(new PrivacyAdListener(this));

        homeInterstitial = new MaxInterstitialAd(getString(R.string.interstitialSetHomeButton), this);
        homeInterstitial.loadAd();
        homeInterstitial.setListener(new SetHomeWallpaperAdListener(this));

        lockInterstitial = new MaxInterstitialAd(getString(R.string.interstitialSetLockButton), this);
        lockInterstitial.loadAd();
        lockInterstitial.setListener(new SetLockWallpaperAdListener(this));

        bothInterstitial = new MaxInterstitialAd(getString(R.string.interstitialSetBothButton), this);
        bothInterstitial.loadAd();
        bothInterstitial.setListener(new SetBothWallpaperAdListener(this));

        saveInterstitial = new MaxInterstitialAd(getString(R.string.interstitialSaveButton), this);
        saveInterstitial.loadAd();
        saveInterstitial.setListener(new SaveWallpaperAdListener(this));

    }


    public int privacyAdCount = 0, homeAdCount = 0, lockAdCount = 0, bothAdCount = 0;

    /**
     * Shows the privacy interstitial only once it reports ready; otherwise PrivacyPolicyActivity
     * opens at once without an ad.
     */
    public void privacyPolicy(View view) {

        if (privacyInterstitial.isReady()) {
            privacyInterstitial.showAd();
        } else {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }
    }
    /**
     * Returns retryAttempt and then increments it: with retryAttempt at 2 it returns 2 and leaves
     * 3.
     */
    public static int getAndIncrementCounter(DashBoardActivity dashBoardActivity) {
        return dashBoardActivity.retryAttempt++;
    }

    public int saveAdCount = 0;
    /**
     * Opens the grid with a slide-up entry while this screen stays still; MainGridActivity's back
     * handler plays the matching slide-down.
     */
    public void goToMainGridActivity(View view) {
        startActivity(new Intent(this, MainGridActivity.class));
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    @Override
    protected void onDestroy() {
        // The native ad holds this activity; onCreate makes a new one.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
        super.onDestroy();
    }

    /**
     * Passes the application context, not this activity, to WallpaperRepository.
     */
    public void rateThisApp(View view) {
        WallpaperRepository.openRatingPage(getApplicationContext());
    }

}
