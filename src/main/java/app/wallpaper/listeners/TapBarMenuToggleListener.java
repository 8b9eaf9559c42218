package app.wallpaper.listeners;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.IxtaRix.FingerMehndiDesigns.FullScreenActivity;
import com.michaldrabik.tapbarmenulib.TapBarMenu;

/**
 * Toggles the tab bar menu; opening sets the state, animates its values and drawable, then moves
 * the bar within its parent.
 */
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
        if (tapBarMenu.f == 1) {
            tapBarMenu.a();
        } else {
            // The state is set before animating, so a second tap while the animation runs closes
            // the menu.
            tapBarMenu.f = 1;
            tapBarMenu.b(true);
            tapBarMenu.c_3[0].setFloatValues(tapBarMenu.d[0], 0);
            tapBarMenu.c_3[1].setFloatValues(tapBarMenu.d[1], tapBarMenu.i);
            tapBarMenu.c_3[4].setFloatValues(tapBarMenu.d[4], 0);
            tapBarMenu.c_3[2].setFloatValues(tapBarMenu.d[2], 0);
            tapBarMenu.c_3[3].setFloatValues(tapBarMenu.d[3], tapBarMenu.j);
            // Cancelling before starting restarts the animation from the new values instead of
            // letting an earlier run continue.
            tapBarMenu.b.cancel();
            tapBarMenu.b.start();
            Drawable drawable = tapBarMenu.n;
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
            // Assumes the menu sits directly in a ViewGroup; the parent's bottom is used for the
            // target y.
            final ViewGroup parentView = (ViewGroup) tapBarMenu.getParent();
            tapBarMenu.animate()
                    .y(tapBarMenu.v == 3 ? (parentView.getBottom() - tapBarMenu.j) : 0)
                    .setDuration(tapBarMenu.h)
                    .setInterpolator(TapBarMenu.a)
                    .start();
        }

    }
}
