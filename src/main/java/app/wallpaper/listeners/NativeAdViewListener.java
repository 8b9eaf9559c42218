/*
 * Shows each native ad loaded for the dashboard in the given FrameLayout, destroying the ad kept
 * in the activity's nativeAd through nativeAdLoader before storing the new one. Clicks and load
 * failures are ignored, leaving whatever ad view is already in the container.
 */
package app.wallpaper.listeners;

import android.widget.FrameLayout;

import com.IxtaRix.FingerMehndiDesigns.DashBoardActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeAdViewListener extends MaxNativeAdListener {

    public final DashBoardActivity activity;
    public final FrameLayout layout;

    @Override
    public void onNativeAdClicked(MaxAd ad) {

    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd nativeAd) {
        if (activity.nativeAd != null) {
            activity.nativeAdLoader.destroy(activity.nativeAd);
        }

        activity.nativeAd = nativeAd;

        // Removing old views first leaves only the new ad view in the layout.
        layout.removeAllViews();
        layout.addView(nativeAdView);
    }

    public NativeAdViewListener(DashBoardActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
