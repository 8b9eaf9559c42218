/*
 * Drives the grid screen's interstitial and opens the full-screen wallpaper view once that ad is
 * dismissed. The state lives on MainGridActivity: retryAttempt spaces out reloads after failures
 * and is cleared on any successful load, and frontAdCount, raised on each display and click, stops
 * preloading the static frontInterstitial once it reaches three.
 */
package app.wallpaper.listeners;

import android.content.Intent;
import android.os.Handler;

import com.IxtaRix.FingerMehndiDesigns.FullScreenActivity;
import com.IxtaRix.FingerMehndiDesigns.MainGridActivity;
import com.IxtaRix.FingerMehndiDesigns.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

import base.app.util.WallpaperRepository;

public class FullScreenAdListener implements MaxAdListener {
    public final MainGridActivity activity;

    public FullScreenAdListener(MainGridActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        this.activity.retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        this.activity.frontAdCount++;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        this.activity.frontAdCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Display and click both count, so one ad that is shown and clicked makes 2 and still
        // preloads; the next display reaches 3 and later hides request nothing.
        if (this.activity.frontAdCount < 3) {
            MainGridActivity.frontInterstitial.loadAd();
        }
        Intent intent = new Intent(this.activity.getApplicationContext(), FullScreenActivity.class);
        // Navigation happens here on hide, whatever the count, using the grid's static selection
        // and the repository's current list size as extras.
        intent.putExtra("recentWallpaper", MainGridActivity.selectedWallpaper);
        intent.putExtra("recentWallpaperSize", WallpaperRepository.getWallpapers().size());
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        // Incrementing before the delay is computed makes the first failure wait 2^1 = 2 s; the
        // fifth waits 32 s and the sixth onward 64 s.
        ++this.activity.retryAttempt;

        // Retry with exponential backoff, capped at 64 seconds
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, this.activity.retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainGridActivity.frontInterstitial.loadAd();
            }
        }, retryDelay);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MainGridActivity.frontInterstitial.loadAd();
    }
}
