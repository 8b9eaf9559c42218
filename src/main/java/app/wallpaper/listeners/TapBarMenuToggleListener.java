/*
 * Toggles the full-screen activity's TapBarMenu open or closed on each click. Closing goes through
 * the menu's own close(). Opening is done here by writing straight into the menu's public fields
 * (state, bar values, animators, icon drawable, anchor) and starting its animations, so it depends
 * on how those fields are laid out.
 */
package app.wallpaper.listeners;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.IxtaRix.FingerMehndiDesigns.FullScreenActivity;
import com.michaldrabik.tapbarmenulib.TapBarMenu;

public class TapBarMenuToggleListener implements View.OnClickListener {

    public final FullScreenActivity activity;

    public TapBarMenuToggleListener(FullScreenActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        TapBarMenu tapBarMenu = this.activity.tapBarMenu;

        // Close the menu when it is open, otherwise open it
        if (tapBarMenu.state == 1) {
            tapBarMenu.close();
        } else {
            // Set before the animations run, so a second click during opening takes the close
            // branch.
            tapBarMenu.state = 1;
            tapBarMenu.showIcons(true);
            // Each bar value animates from its current value to its open target: entries 0, 2 and
            // 4 go to 0, entry 1 to the width and entry 3 to the height.
            tapBarMenu.barAnimators[0].setFloatValues(tapBarMenu.bar[0], 0);
            tapBarMenu.barAnimators[1].setFloatValues(tapBarMenu.bar[1], tapBarMenu.width);
            tapBarMenu.barAnimators[4].setFloatValues(tapBarMenu.bar[4], 0);
            tapBarMenu.barAnimators[2].setFloatValues(tapBarMenu.bar[2], 0);
            tapBarMenu.barAnimators[3].setFloatValues(tapBarMenu.bar[3], tapBarMenu.height);
            // Cancelling first restarts the set from the new values instead of leaving an earlier
            // run going.
            tapBarMenu.animatorSet.cancel();
            tapBarMenu.animatorSet.start();
            Drawable drawable = tapBarMenu.iconDrawable;
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
            final ViewGroup parentView = (ViewGroup) tapBarMenu.getParent();
            // With menuAnchor 3 the menu slides so its bottom meets the parent's bottom, e.g.
            // parent bottom 1920 and height 160 give y = 1760; otherwise it moves to y = 0.
            tapBarMenu.animate()
                    .y(tapBarMenu.menuAnchor == 3 ? (parentView.getBottom() - tapBarMenu.height) : 0)
                    .setDuration(tapBarMenu.animationDuration)
                    .setInterpolator(TapBarMenu.DECELERATE_INTERPOLATOR)
                    .start();
        }

    }
}
