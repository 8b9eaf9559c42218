// Stand-in for the AppLovin MAX ad SDK's native ad loader, with no network: a load answers later
// on the main looper with the given view, or a plain one, and an ad that destroy forgets;
// destroy() also drops a pending load.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

import java.util.HashSet;
import java.util.Set;

public class MaxNativeAdLoader {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<MaxAd> ads = new HashSet<>();
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(new MaxNativeAdView(null, context));
    }

    public void loadAd(final MaxNativeAdView view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MaxAd ad = new MaxAd() { };
                ads.add(ad);
                // The SDK fills the view's bound parts with the ad; this stub does not.
                listener.onNativeAdLoaded(view, ad);
            }
        });
    }

    public void destroy(MaxAd ad) {
        ads.remove(ad);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        ads.clear();
        listener = null;
    }
}
