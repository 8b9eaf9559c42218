/*
 * Shows the wallpapers from WallpaperRepository in a swipeable pager, starting at the index passed
 * in the recentWallpaper extra, and applies tap-bar menu actions to whichever page is current.
 * onPageSelected keeps currentPosition in step with the pager, and each action reads the drawable
 * id at that index: it sets it as home, lock or both wallpapers, hands it to another app, shares
 * it, or writes it as a PNG and registers it with the media store. After a successful home, lock,
 * both or save action, the matching static interstitial from DashBoardActivity is shown if it
 * exists and is loaded. The ad SDKs are initialised in onCreate each time this screen is created.
 */
package com.IxtaRix.FingerMehndiDesigns;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.wallpaper.listeners.TapBarMenuToggleListener;

import base.app.util.WallpaperRepository;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.michaldrabik.tapbarmenulib.TapBarMenu;

import ui.widget.toast.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class FullScreenActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * currentImageView is overwritten on every instantiateItem call, so it holds the most recently
     * built page, which with pager preloading need not be the visible one.
     */
    public ImageView currentImageView, homeButton, lockButton, bothButton, defaultAppsButton, saveButton, shareButton;
    public TapBarMenu tapBarMenu;
    /**
     * Index into WallpaperRepository.getWallpapers(); set first from the intent extra, then from
     * onPageSelected, and read by each wallpaper action.
     */
    public int currentPosition = 0;

    /**
     * Writes the bitmap as a full-quality PNG named bitmapName plus .png in the app's external
     * files directory, then inserts it into the media store and asks the scanner to index it. On
     * API 24 and above without write permission it requests the permission with request code 1 and
     * goes on with the write in the same call.
     */
    public void saveBitmap(String bitmapName, Bitmap bitmap) throws IOException {
        if (Build.VERSION.SDK_INT >= 24 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
        {
            Log.v("TAG","Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        else
        { Log.v("TAG","Permission is granted"); }

        @SuppressLint("SdCardPath") File folder = new File(getApplicationContext().getExternalFilesDir(null).toString());
        File bitmapFile = new File(folder, bitmapName + ".png");

        folder.mkdirs();
        // The stream is opened outside the try, so a failure to open the file propagates as its
        // own FileNotFoundException instead of the bare IOException below.
        FileOutputStream fileOutputStream = new FileOutputStream(bitmapFile);

        // Any failure while writing or publishing closes the stream and is rethrown as a plain
        // IOException, and the cause is dropped.
        try
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            // The file is flushed and closed before insertImage, which reads the image back from
            // its path.
            fileOutputStream.close();

            //Make image visible in device gallery.
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmapFile.getAbsolutePath(), bitmapFile.getName(), bitmapFile.getName());

            // The scan runs asynchronously; its callback only logs the path and the content URI
            // the scanner assigned.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[] {bitmapFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
        catch (Exception e) { fileOutputStream.close(); throw new IOException(); }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        // Both ad SDKs are initialised here with an empty completion callback, so nothing in this
        // screen waits for initialisation to finish.
        AudienceNetworkAds.initialize(this);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        });
        // Defaults to 0 when the extra is absent; the recentWallpaperSize extra that
        // MainGridActivity also sends is not read here.
        currentPosition = getIntent().getIntExtra("recentWallpaper", 0);

        final ViewPager viewPager = findViewById(R.id.view_pager);
        tapBarMenu = findViewById(R.id.tapBarMenu);
        homeButton = findViewById(R.id.action_set_Wallpaper_home);
        homeButton.setOnClickListener(this);
        lockButton = findViewById(R.id.action_set_Wallpaper_lock);
        lockButton.setOnClickListener(this);
        bothButton = findViewById(R.id.action_set_Wallpaper_Both);
        bothButton.setOnClickListener(this);
        defaultAppsButton = findViewById(R.id.action_set_by_default_apps);
        defaultAppsButton.setOnClickListener(this);
        saveButton = findViewById(R.id.action_save_wallpaper);
        saveButton.setOnClickListener(this);
        shareButton = findViewById(R.id.action_share_this_wallpaper);
        shareButton.setOnClickListener(this);

        // onClick closes this menu after each handled action button, whether the action succeeded
        // or not.
        tapBarMenu.setOnClickListener(new TapBarMenuToggleListener(this));

        final WallpaperPagerAdapter wallpaperAdapter = new WallpaperPagerAdapter();
        viewPager.setAdapter(wallpaperAdapter);
        // The listener is added after this jump, so onPageSelected does not fire for the starting
        // page; currentPosition already holds the extra's value.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // pageChangeCount is static, so it keeps counting across every FullScreenActivity
                // instance for the life of the process.
                currentPosition = position;
                pageChangeCount++; }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    //Set wallpaper to Home.
    @SuppressLint({"NewApi", "MissingPermission"})
    public boolean setHomeWallpaper() {
        // Decodes a new full-size bitmap from the resource at currentPosition on every call, with
        // no caching between actions.
        final Bitmap bmp = BitmapFactory.decodeResource(getResources(), WallpaperRepository.getWallpapers().get(currentPosition));
        final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // FLAG_SYSTEM needs API 24, which is why NewApi is suppressed; an IOException is
            // logged and reported to onClick as false.
            manager.setBitmap(bmp, null, true, WallpaperManager.FLAG_SYSTEM);
            return true;
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    //Set wallpaper to Lock.
    @SuppressLint({"NewApi", "MissingPermission"})
    public boolean setLockWallpaper() {
        final Bitmap bmp = BitmapFactory.decodeResource(getResources(), WallpaperRepository.getWallpapers().get(currentPosition));
        final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // FLAG_LOCK sets only the lock screen; failures are logged and reported to onClick as
            // false.
            manager.setBitmap(bmp, null, true, WallpaperManager.FLAG_LOCK);
            return true;
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the slide-down exit mirrors the slide-up entry
        // from MainGridActivity.
        super.onBackPressed();
        FullScreenActivity.this.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public void onClick(View v) {

        Toast toast;
        switch (v.getId()) {
            case R.id.action_set_Wallpaper_home:
                // A failure shows a plain toast and breaks before the success toast and the ad;
                // the four-argument Toaster call is used only for successes.
                if (!setHomeWallpaper()) {
                    Toaster.makeText(this, "Home FingerMehndiDesigns Not Set!", Toast.LENGTH_SHORT).show();
                    break;
                }
                toast = Toaster.makeText(this, "Home FingerMehndiDesigns Set Successfully!", Toast.LENGTH_SHORT,true);
                toast.show();
                // These static ads are created in DashBoardActivity.onCreate, so they are null when
                // this screen is restored without that activity.
                if (DashBoardActivity.homeInterstitial != null && DashBoardActivity.homeInterstitial.isReady()) {
                    DashBoardActivity.homeInterstitial.showAd();
                }
                break;

            case R.id.action_set_Wallpaper_lock:
                if (!setLockWallpaper()) {
                    Toaster.makeText(this, "Lock FingerMehndiDesigns Not Set!", Toast.LENGTH_SHORT).show();
                    break;
                }
                toast = Toaster.makeText(this, "Lock FingerMehndiDesigns Set Successfully!", Toast.LENGTH_SHORT,true);
                toast.show();
                if (DashBoardActivity.lockInterstitial != null && DashBoardActivity.lockInterstitial.isReady()) {
                    DashBoardActivity.lockInterstitial.showAd();
                }
                break;

            case R.id.action_set_Wallpaper_Both:

                // Lock is set before home, each decoding its own bitmap from the same position; the
                // non-short-circuit & tries home even when lock fails.
                if (!(setLockWallpaper() & setHomeWallpaper())) {
                    Toaster.makeText(this, "Lock and Home FingerMehndiDesigns Not Set!", Toast.LENGTH_SHORT).show();
                    break;
                }
                toast = Toaster.makeText(this, "Lock and Home FingerMehndiDesigns Set!", Toast.LENGTH_SHORT,true);
                toast.show();
                if (DashBoardActivity.bothInterstitial != null && DashBoardActivity.bothInterstitial.isReady()) {
                    DashBoardActivity.bothInterstitial.showAd();
                }
                break;

            case R.id.action_set_by_default_apps:

                // Hands the resource id to WallpaperRepository with an ACTION_ATTACH_DATA string;
                // the success toast follows the launch call whatever the chosen app then does.
                WallpaperRepository.launchWallpaperIntent(this, "ACTION_ATTACH_DATA", "com.IxtaRix.FingerMehndiDesigns", WallpaperRepository.getWallpapers().get(currentPosition));
                toast = Toaster.makeText(this, "FingerMehndiDesigns Set Successfully!", Toast.LENGTH_SHORT,true);
                toast.show();
                break;


            case R.id.action_share_this_wallpaper:

                // Same helper with an ACTION_SEND string; no toast or ad follows a share.
                WallpaperRepository.launchWallpaperIntent(this, "ACTION_SEND", "com.IxtaRix.FingerMehndiDesigns", WallpaperRepository.getWallpapers().get(currentPosition));
                break;

            case R.id.action_save_wallpaper:

                // The file name is the app name followed by a random UUID, so saving one wallpaper
                // twice writes two separate files rather than overwriting.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), WallpaperRepository.getWallpapers().get(currentPosition));
                try {
                    saveBitmap(getResources().getString(R.string.app_name) + UUID.randomUUID().toString(), bitmap);
                    Toaster.makeText(FullScreenActivity.this, "FingerMehndiDesigns Save Successfully!", Toast.LENGTH_SHORT, true).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toaster.makeText(FullScreenActivity.this, "FingerMehndiDesigns Not Saved!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // When the ad is ready a second success toast is shown; a failed save has left
                // the switch above.
                if (DashBoardActivity.saveInterstitial != null && DashBoardActivity.saveInterstitial.isReady()) {
                    DashBoardActivity.saveInterstitial.showAd();
                    toast = Toaster.makeText(this, "FingerMehndiDesigns Save Successfully!", Toast.LENGTH_SHORT,true);
                    toast.show();
                }
                break;

            default:
                return;
        }
        tapBarMenu.close();
    }
    /**
     * Static counter advanced only in onPageSelected and never reset when a new FullScreenActivity
     * is created.
     */
    public static int pageChangeCount;

    /**
     * Builds one ImageView per page on demand; destroyItem removes the pages the pager no longer
     * keeps.
     */
    public class WallpaperPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned view also serves as the page key, which isViewFromObject matches by
            // identity.
            currentImageView = new ImageView(FullScreenActivity.this.getApplicationContext());

            ImageLoader imageLoader = ImageLoader.getInstance();
            int resourceId = WallpaperRepository.getWallpapers().get(position);
            // Android resource ids are nonzero, so a zero entry throws here instead of loading an
            // empty page.
            if (resourceId == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }
            ImageRequest request = new ImageRequest(imageLoader, null, resourceId);
            request.noFade = true;
            request.into(currentImageView, null);
            container.addView(currentImageView, 0);
            return currentImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // Reads the repository size on each call; ViewPager throws if this count changes
            // without notifyDataSetChanged.
            return WallpaperRepository.getWallpapers().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
