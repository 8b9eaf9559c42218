/*
 * Exercises the wallpaper screen's tap-bar actions under Robolectric with native graphics, so real
 * bitmaps are decoded and compared by their top-left pixel. Each test opens the screen on page 1
 * through the recentWallpaper extra, moves the pager, opens the tap-bar menu and taps one action.
 * It then checks what the shadowed WallpaperManager stored, the intents started, the toasts shown,
 * the file written and the dashboard's interstitial counters. Failures are forced either by
 * swapping in a WallpaperManager shadow that throws or by turning the save folder into a plain
 * file.
 */
package com.IxtaRix.FingerMehndiDesigns;

import static com.IxtaRix.FingerMehndiDesigns.DashBoardActivityTest.nextStartedActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import base.app.util.WallpaperRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenActivityTest {

    /**
     * Field initializers run in order, so the dashboard exists before the screen; the tests read
     * the ad counters from this instance.
     */
    private final DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    /**
     * The recentWallpaper extra of 1 makes the pager start on page 1, as
     * currentPositionFollowsThePageShown asserts.
     */
    private final FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class,
            new Intent().putExtra("recentWallpaper", 1)).setup().get();

    /** Opens the tap-bar menu on the given page and taps one of its actions. */
    private void tapAction(int page, int action) {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(page);
        // The menu has to be opened first, because the action buttons are hidden while it is
        // closed (state 0).
        screen.tapBarMenu.performClick();
        screen.findViewById(action).performClick();
    }

    private int colorOfPage(int page) {
        // The first pixel of the decoded drawable acts as a fingerprint of the page's image,
        // compared with what was set or saved.
        return BitmapFactory.decodeResource(screen.getResources(), WallpaperRepository.getWallpapers().get(page)).getPixel(0, 0);
    }

    private Bitmap wallpaper(int which) {
        // Robolectric's record of the bitmap set for FLAG_SYSTEM or FLAG_LOCK; the tests expect
        // null for a target that was never set.
        return shadowOf(WallpaperManager.getInstance(screen)).getBitmap(which);
    }

    private Uri imageOfPage(int page) {
        // Builds the same android.resource Uri that WallpaperRepository.launchWallpaperIntent puts
        // in its intents, from the package name and the resource id.
        return Uri.parse("android.resource://com.IxtaRix.FingerMehndiDesigns/" + WallpaperRepository.getWallpapers().get(page));
    }

    @Test
    public void currentPositionFollowsThePageShown() {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, screen.currentPosition);
        pager.setCurrentItem(2);
        // Moving the pager updates currentPosition with no idle in between, so the screen follows
        // page changes at once.
        assertEquals(2, screen.currentPosition);
    }

    @Test
    public void tapBarOpensToShowActionsAndClosesOnSecondTapOrAction() {
        screen.tapBarMenu.performClick();
        assertEquals(1, screen.tapBarMenu.state);
        for (View button : Arrays.asList(screen.homeButton, screen.lockButton, screen.bothButton,
                screen.defaultAppsButton, screen.saveButton, screen.shareButton)) {
            assertTrue(button.isShown());
        }
        screen.tapBarMenu.performClick();
        assertEquals(0, screen.tapBarMenu.state);
        // Closing the menu hides the action buttons again.
        assertTrue(!screen.homeButton.isShown());

        tapAction(1, R.id.action_share_this_wallpaper);
        // Tapping an action also closes the menu, back to state 0.
        assertEquals(0, screen.tapBarMenu.state);
    }

    @Test
    public void homeActionSetsTheSystemWallpaperAndShowsTheInterstitial() {
        tapAction(2, R.id.action_set_Wallpaper_home);
        assertEquals(colorOfPage(2), wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // The home action sets FLAG_SYSTEM alone, and the lock target stays unset.
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertTrue(ShadowToast.showedToast("Home FingerMehndiDesigns Set Successfully!"));
        assertEquals(1, dashboard.homeAdCount);
        // The latest toast differs from the home toast, so a second toast follows the set;
        // showedToast still finds the home one.
        assertEquals("FingerMehndiDesigns Set Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockActionSetsTheLockWallpaper() {
        tapAction(0, R.id.action_set_Wallpaper_lock);
        assertEquals(colorOfPage(0), wallpaper(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertTrue(ShadowToast.showedToast("Lock FingerMehndiDesigns Set Successfully!"));
        assertEquals(1, dashboard.lockAdCount);
    }

    @Test
    public void bothActionSetsHomeAndLockWallpapers() {
        tapAction(1, R.id.action_set_Wallpaper_Both);
        assertEquals(colorOfPage(1), wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(colorOfPage(1), wallpaper(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertTrue(ShadowToast.showedToast("Lock and Home FingerMehndiDesigns Set!"));
        assertEquals(1, dashboard.bothAdCount);
    }

    /** A wallpaper service that refuses every image. */
    @Implements(WallpaperManager.class)
    public static class ShadowFailingWallpaperManager {
        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) throws IOException {
            throw new IOException("wallpaper not set");
        }
    }

    @Test
    @Config(shadows = ShadowFailingWallpaperManager.class)
    public void failedSetIsReportedWithoutSuccessToastOrAd() {
        tapAction(0, R.id.action_set_Wallpaper_home);
        assertEquals("Home FingerMehndiDesigns Not Set!", ShadowToast.getTextOfLatestToast());
        tapAction(0, R.id.action_set_Wallpaper_lock);
        assertEquals("Lock FingerMehndiDesigns Not Set!", ShadowToast.getTextOfLatestToast());
        tapAction(0, R.id.action_set_Wallpaper_Both);
        assertEquals("Lock and Home FingerMehndiDesigns Not Set!", ShadowToast.getTextOfLatestToast());
        // None of the three failed sets raises an interstitial counter.
        assertEquals(0, dashboard.homeAdCount + dashboard.lockAdCount + dashboard.bothAdCount);
    }

    @Test
    public void actionsSkipTheAdsWhenRestoredWithoutTheDashboard() {
        // Nulling the static interstitials matches a screen restored without the dashboard. The
        // actions must still set the wallpapers and save without them.
        DashBoardActivity.homeInterstitial = DashBoardActivity.lockInterstitial = null;
        DashBoardActivity.bothInterstitial = DashBoardActivity.saveInterstitial = null;
        tapAction(1, R.id.action_set_Wallpaper_home);
        tapAction(1, R.id.action_set_Wallpaper_lock);
        tapAction(1, R.id.action_set_Wallpaper_Both);
        // The last set, Both, put page 1 on the lock target.
        assertEquals(colorOfPage(1), wallpaper(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        tapAction(1, R.id.action_save_wallpaper);
        assertEquals("FingerMehndiDesigns Save Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWithAnotherAppOffersTheImageToAttach() {
        tapAction(2, R.id.action_set_by_default_apps);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(imageOfPage(2), attach.getData());
        assertEquals("image/*", attach.getType());
    }

    @Test
    public void shareOffersTheImageAsStream() {
        tapAction(0, R.id.action_share_this_wallpaper);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share intent carries the image as EXTRA_STREAM instead of as data.
        assertEquals(imageOfPage(0), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", send.getType());
    }

    @Test
    public void saveWritesThePngToTheAppFolderAndOffersItToTheGallery() throws Exception {
        tapAction(2, R.id.action_save_wallpaper);
        File[] saved = screen.getExternalFilesDir(null).listFiles();
        assertEquals(1, saved.length);
        // Exactly one file exists. Its name is the FingerMehndiDesigns prefix, then 36 hex digits
        // and dashes, then .png.
        assertTrue(saved[0].getName().matches("FingerMehndiDesigns[0-9a-f-]{36}\\.png"));
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // The first four bytes match the start of the PNG signature, so the file holds PNG data.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertEquals(colorOfPage(2), BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
        // The saved file's absolute path is passed to the media scanner, which offers the image to
        // gallery apps.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        assertEquals("FingerMehndiDesigns Save Successfully!", ShadowToast.getTextOfLatestToast());
        // Only a successful save raises the save counter.
        assertEquals(1, dashboard.saveAdCount);
    }

    @Test
    public void failedSaveIsReportedWithoutSuccessToastOrAd() throws Exception {
        // The app folder is a plain file, so the image file cannot be opened in it.
        File folder = screen.getExternalFilesDir(null);
        // Deleting the folder and creating a plain file at its path makes the save fail. Both
        // steps must succeed, so that this is the failure under test.
        assertTrue(folder.delete() && folder.createNewFile());
        tapAction(2, R.id.action_save_wallpaper);
        assertEquals("FingerMehndiDesigns Not Saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowToast.showedToast("FingerMehndiDesigns Save Successfully!"));
        assertEquals(0, dashboard.saveAdCount);
    }
}
