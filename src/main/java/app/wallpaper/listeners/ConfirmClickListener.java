/*
 * Hands a dialog button click to WallpaperRepository.onDialogConfirmed, passing the
 * DashBoardActivity captured at construction; the dialog and which arguments are ignored.
 */
package app.wallpaper.listeners;

import android.content.DialogInterface;

import com.IxtaRix.FingerMehndiDesigns.DashBoardActivity;

import base.app.util.WallpaperRepository;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DashBoardActivity activity;

    public ConfirmClickListener(DashBoardActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WallpaperRepository.onDialogConfirmed(activity);
    }
}
