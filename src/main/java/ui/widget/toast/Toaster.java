/*
 * Wraps Toast.makeText; the four-argument form with success true replaces the toast's view with a
 * plain TextView that shows the text and a check-box drawable.
 */
package ui.widget.toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds the app's toasts; a success toast shows the platform's check mark beside its text.
 */
public final class Toaster {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration, false);
    }

    public static Toast makeText(Context context, CharSequence text, int duration, boolean success) {
        Toast toast = Toast.makeText(context, text, duration);
        if (success) {
            TextView view = new TextView(context);
            view.setText(text);
            // The drawable goes in the left slot; the zeros leave the top, right and bottom empty.
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_on_background, 0, 0, 0);
            toast.setView(view);
        }
        return toast;
    }
}
