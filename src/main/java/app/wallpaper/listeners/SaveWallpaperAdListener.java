/*
 * Handles the dashboard's save interstitial and shows a long success toast through Toaster when
 * the ad is dismissed. It clears the activity's retryAttempt, a field the other dashboard
 * interstitial listeners also write, on each successful load, and reads it to space out reloads
 * after failures. saveAdCount, raised on every display and click, ends preloading of the static
 * saveInterstitial at three.
 */
package app.wallpaper.listeners;

import android.os.Handler;
import android.widget.Toast;

import com.IxtaRix.FingerMehndiDesigns.DashBoardActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

import ui.widget.toast.Toaster;

public class SaveWallpaperAdListener implements MaxAdListener {

    public final DashBoardActivity activity;

    public SaveWallpaperAdListener(DashBoardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        this.activity.retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        this.activity.saveAdCount++;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        this.activity.saveAdCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // A display followed by a click already counts 2, so preloading stops after the next
        // display.
        if (this.activity.saveAdCount < 3) {
            DashBoardActivity.saveInterstitial.loadAd();
        }
        // Show a toast
        Toaster.makeText(this.activity.getApplicationContext(), "FingerMehndiDesigns Save Successfully", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        DashBoardActivity.getAndIncrementCounter(this.activity);

        // Retry with exponential backoff, capped at 64 seconds
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, this.activity.retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DashBoardActivity.saveInterstitial.loadAd();
            }
        }, retryDelay);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Reloads immediately, with no backoff and no toast.
        DashBoardActivity.saveInterstitial.loadAd();
    }
}
