package base.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.IxtaRix.FingerMehndiDesigns.DashBoardActivity;
import com.IxtaRix.FingerMehndiDesigns.R;

import java.util.Arrays;
import java.util.List;

/**
 * The wallpapers that ship with the app, and the intents that open the store page or hand a
 * wallpaper to other apps.
 */
public final class WallpaperRepository {

    /**
     * Positions here are the grid cells and pager pages, in this order.
     */
    private static final List<Integer> WALLPAPERS = Arrays.asList(
            R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3);

    /**
     * Arrays.asList is fixed-size: add and remove throw, while set changes the list for every
     * caller.
     */
    public static List<Integer> getWallpapers() {
        return WALLPAPERS;
    }

    /**
     * Opens this app's store page; the context may be the application context, so the intent
     * carries FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openRatingPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, "Couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }

    public static void onDialogConfirmed(DashBoardActivity activity) {
        openRatingPage(activity.getApplicationContext());
    }

    /**
     * Offers the wallpaper's image to other apps: ACTION_ATTACH_DATA to set it with another app,
     * ACTION_SEND to share it.
     */
    public static void launchWallpaperIntent(Activity activity, String action, String packageName, int resourceId) {
        // The resource id must belong to packageName for this android.resource URI to resolve.
        Uri image = Uri.parse("android.resource://" + packageName + "/" + resourceId);
        // Matches the literal "ACTION_ATTACH_DATA", not the value of Intent.ACTION_ATTACH_DATA;
        // any other action, that constant included, shares. A null action throws.
        if (action.equals("ACTION_ATTACH_DATA")) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(image, "image/*");
            activity.startActivity(Intent.createChooser(intent, "Set as"));
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, image);
            activity.startActivity(Intent.createChooser(intent, "Share"));
        }
    }
}
