/*
 * Shows every wallpaper from WallpaperRepository as a bouncing thumbnail in a grid, together with
 * a native banner ad and a front interstitial. Tapping a thumbnail stores its index in the static
 * selectedWallpaper and then either shows the interstitial, when loaded, or opens
 * FullScreenActivity at that index directly. onCreate creates the interstitial and the banner
 * loader with their listeners, and onDestroy releases both.
 */
package com.IxtaRix.FingerMehndiDesigns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.wallpaper.listeners.FullScreenAdListener;
import app.wallpaper.listeners.MainGridNativeAdListener;
import app.wallpaper.listeners.animation.DampedInterpolator;

import base.app.util.WallpaperRepository;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

public class MainGridActivity extends AppCompatActivity {

    /**
     * Created in onCreate and released in onDestroy; nativeBannerAd is not assigned in this file
     * and is released through this loader only when non-null.
     */
    public MaxNativeAdLoader nativeBannerLoader;
    public MaxAd nativeBannerAd;
    /**
     * Static and replaced on each onCreate; onDestroy destroys it, so the click handler uses the
     * instance made by the same activity.
     */
    public static MaxInterstitialAd frontInterstitial;
    public GridView wallpaperGrid;

    /**
     * Static index of the last tapped thumbnail, set before the ad-or-open branch so both paths
     * see the same value.
     */
    public static int selectedWallpaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_grid);

        frontInterstitial = new MaxInterstitialAd(getString(R.string.interstitialFront), this);
        frontInterstitial.loadAd();
        frontInterstitial.setListener(new FullScreenAdListener(this));

        final FrameLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        nativeBannerLoader = new MaxNativeAdLoader(getResources().getString(R.string.nativeBannerMain), this);
        nativeBannerLoader.setNativeAdListener(new MainGridNativeAdListener(this,nativeBannerAdContainer));

        // Maps the view ids in native_banner_custome_layout to the ad's title, body, advertiser,
        // icon, options and call-to-action parts, and loadAd renders into the resulting
        // MaxNativeAdView.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_banner_custome_layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, MainGridActivity.this);
        nativeBannerLoader.loadAd(nativeAdView);


        wallpaperGrid = findViewById(R.id.gridView);
        GridAdapter gridAdapter = new GridAdapter();
        wallpaperGrid.setAdapter(gridAdapter);
        wallpaperGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id)
            {
                // When the ad is shown, no activity is started here; only the direct path sends
                // the index and the list size as extras.
                selectedWallpaper = position;
                    if (frontInterstitial.isReady()) {
                        frontInterstitial.showAd();
                    } else {
                        final Intent intent = new Intent(getApplicationContext(), FullScreenActivity.class);
                        intent.putExtra("recentWallpaper", selectedWallpaper);
                        intent.putExtra("recentWallpaperSize", WallpaperRepository.getWallpapers().size());
                        startActivity(intent);
                        // Slide-up entry matched by FullScreenActivity's slide-down exit on back.
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }

            }
        });



    }

    @Override
    protected void onDestroy() {
        // The banner and the static interstitial hold this activity; onCreate makes new ones.
        if (nativeBannerAd != null) {
            nativeBannerLoader.destroy(nativeBannerAd);
        }
        nativeBannerLoader.destroy();
        frontInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainGridActivity.this.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    /**
     * getItem and getItemId both return the position itself, so callers get back the index they
     * pass.
     */
    public class GridAdapter extends BaseAdapter {

        /**
         * Overwritten by each getView call, so it only holds the thumbnail view of the most
         * recently bound cell.
         */
        public ImageView gridItemView;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) { //To inflate layout.
           // Recycled cells are reused and mainactivity_item is inflated only when none is given;
           // the image is loaded into grid_item either way.
           if (convertView == null) {
               convertView = MainGridActivity.this.getLayoutInflater().inflate(R.layout.mainactivity_item, parent, false);

            }
           gridItemView = convertView.findViewById(R.id.grid_item);

            // A new bounce animation with a damped interpolator starts on every getView, so cells
            // bounce again each time they are rebound while scrolling.
            final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
            animation.setInterpolator(new DampedInterpolator(0.2, 15));
            convertView.startAnimation(animation);
                    //Load image.
                ImageLoader imageLoader = ImageLoader.getInstance();
                int resourceId = WallpaperRepository.getWallpapers().get(position);
                // Android resource ids are nonzero, so a zero entry throws rather than showing an
                // empty thumbnail.
                if (resourceId == 0) {
                    throw new IllegalArgumentException("Resource ID must not be zero.");
                }
                new ImageRequest(imageLoader, null, resourceId).into(gridItemView, null);
                return convertView;
        }
        @Override
        public int getCount() {
            return WallpaperRepository.getWallpapers().size();
        }
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    /**
     * Both start at 0; retryAttempt gets Java's default and frontAdCount an explicit initializer,
     * and neither is read in this file.
     */
    public int retryAttempt ,frontAdCount = 0;
}
