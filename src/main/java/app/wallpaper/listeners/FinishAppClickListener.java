/*
 * Closes the dashboard via finishAffinity on any dialog button, which also finishes the activities
 * below it in the task that share its affinity.
 */
package app.wallpaper.listeners;

import android.content.DialogInterface;

import com.IxtaRix.FingerMehndiDesigns.DashBoardActivity;

public final class FinishAppClickListener implements DialogInterface.OnClickListener {
    public final DashBoardActivity activity;

    public FinishAppClickListener(DashBoardActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
