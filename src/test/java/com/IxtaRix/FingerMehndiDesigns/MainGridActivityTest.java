/*
 * Opens the wallpaper grid the way a user does, from the dashboard's wallpapers button, and checks
 * its cells, its native banner, the taps gated by the interstitial and the slide transitions.
 * openGrid asserts the slide_up entry and builds the grid from the intent the dashboard started,
 * so every test runs on a real launch intent.
 */
package com.IxtaRix.FingerMehndiDesigns;

import static com.IxtaRix.FingerMehndiDesigns.DashBoardActivityTest.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import app.wallpaper.listeners.animation.DampedInterpolator;

import base.app.util.WallpaperRepository;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainGridActivityTest {

    private MainGridActivity openGrid() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        DashBoardActivityTest.clickButton(dashboard, R.string.wallpapers);
        // The dashboard must request slide_up as its enter transition when it opens the grid.
        assertEquals(R.anim.slide_up, shadowOf(dashboard).getPendingTransitionEnterAnimationResourceId());
        return Robolectric.buildActivity(MainGridActivity.class, nextStartedActivity()).setup().get();
    }

    @Test
    public void gridShowsEveryWallpaperWithBounceAndTheNativeBanner() {
        MainGridActivity grid = openGrid();
        GridView gridView = grid.findViewById(R.id.gridView);
        // A GridView holds children only for its visible cells, so this equality holds only while
        // all the wallpapers fit on screen at once.
        assertEquals(WallpaperRepository.getWallpapers().size(), gridView.getChildCount());
        for (int k = 0; k < gridView.getChildCount(); k++) {
            // getView with a null convertView builds a fresh cell. Its image must come from the
            // k-th resource, and its animation must use DampedInterpolator.
            View cell = gridView.getAdapter().getView(k, null, gridView);
            ImageView image = cell.findViewById(R.id.grid_item);
            assertEquals((int) WallpaperRepository.getWallpapers().get(k), shadowOf(image.getDrawable()).getCreatedFromResId());
            assertTrue(cell.getAnimation().getInterpolator() instanceof DampedInterpolator);
        }
        FrameLayout banner = grid.findViewById(R.id.native_banner_ad_container);
        assertTrue(banner.getChildAt(0) instanceof MaxNativeAdView);
        // Both text views of the banner must be in the selected state.
        assertTrue(grid.findViewById(R.id.title_text_view).isSelected() && grid.findViewById(R.id.body_text_view).isSelected());
    }

    @Test
    public void tapOpensTheWallpaperAfterTheInterstitialOrAtOnce() {
        MainGridActivity grid = openGrid();
        GridView gridView = grid.findViewById(R.id.gridView);
        // The clicked position, 1, must arrive as the recentWallpaper extra once the ad has shown.
        gridView.performItemClick(gridView.getChildAt(1), 1, 1);
        assertEquals(1, grid.frontAdCount);
        Intent afterAd = nextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), afterAd.getComponent().getClassName());
        assertEquals(1, afterAd.getIntExtra("recentWallpaper", -1));

        // The reload has not answered yet, so the wallpaper opens at once.
        gridView.performItemClick(gridView.getChildAt(2), 2, 2);
        assertEquals(1, grid.frontAdCount);
        Intent direct = nextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), direct.getComponent().getClassName());
        // The direct open carries position 2 and also requests slide_up.
        assertEquals(2, direct.getIntExtra("recentWallpaper", -1));
        assertEquals(R.anim.slide_up, shadowOf(grid).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void backClosesGridAndWallpaperWithSlideDown() {
        // A wallpaper screen built with no extra still handles back; both screens must finish and
        // request slide_down as their exit transition.
        Activity[] screens = {openGrid(), Robolectric.buildActivity(FullScreenActivity.class).setup().get()};
        for (Activity screen : screens) {
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(R.anim.slide_down, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        }
    }
}
