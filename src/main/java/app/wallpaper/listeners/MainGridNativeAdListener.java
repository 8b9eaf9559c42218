/*
 * Puts each newly loaded native ad into the given FrameLayout on the grid screen, replacing the
 * one shown before. The previous MaxAd kept in the activity's nativeBannerAd is destroyed through
 * nativeBannerLoader before the new one is stored. Click and load-failure callbacks do nothing, so
 * a failed load leaves the current ad on screen.
 */
package app.wallpaper.listeners;

import android.widget.FrameLayout;

import com.IxtaRix.FingerMehndiDesigns.MainGridActivity;
import com.IxtaRix.FingerMehndiDesigns.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class MainGridNativeAdListener extends MaxNativeAdListener {

    public MainGridNativeAdListener(MainGridActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public final MainGridActivity activity;
    public final FrameLayout layout;

    public void onNativeAdClicked(MaxAd ad) {

    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {

    }

    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

        if (activity.nativeBannerAd != null) {
            activity.nativeBannerLoader.destroy(activity.nativeBannerAd);
        }

        activity.nativeBannerAd = ad;

        // Clearing first keeps exactly one ad view in the container.
        layout.removeAllViews();
        layout.addView(nativeAdView);

        // Selecting the text views lets them scroll as a marquee
        activity.findViewById(R.id.body_text_view).setSelected(true);
        activity.findViewById(R.id.title_text_view).setSelected(true);
    }
}
