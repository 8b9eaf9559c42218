/*
 * Handles the dashboard's privacy interstitial and opens PrivacyPolicyActivity once the ad is
 * dismissed. It writes the activity's retryAttempt, also reset by the other dashboard interstitial
 * listeners, clearing it on each successful load and reading it to delay reloads. privacyAdCount,
 * raised on every display and click, stops preloading the static privacyInterstitial at three.
 */
package app.wallpaper.listeners;

import android.content.Intent;
import android.os.Handler;

import com.IxtaRix.FingerMehndiDesigns.DashBoardActivity;
import com.IxtaRix.FingerMehndiDesigns.PrivacyPolicyActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

public class PrivacyAdListener implements MaxAdListener {

    public final DashBoardActivity activity;

    public PrivacyAdListener(DashBoardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        this.activity.retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        this.activity.privacyAdCount++;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        this.activity.privacyAdCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // With display and click both counted, a shown-and-clicked ad makes 2 and still preloads;
        // one more display reaches 3.
        if (this.activity.privacyAdCount < 3) {
            DashBoardActivity.privacyInterstitial.loadAd();
        }
        this.activity.startActivity(new Intent(this.activity, PrivacyPolicyActivity.class));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        DashBoardActivity.getAndIncrementCounter(this.activity);

        // Retry with exponential backoff, capped at 64 seconds
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, this.activity.retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DashBoardActivity.privacyInterstitial.loadAd();
            }
        }, retryDelay);

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure reloads at once, without the backoff delay, and opens no screen.
        DashBoardActivity.privacyInterstitial.loadAd();
    }
}
