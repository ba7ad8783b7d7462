/*
 * Builds two dialogs: an exit prompt whose positive button finishes the activity, and a progress
 * dialog that cannot be cancelled.
 */
package com.hd.textonphoto.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    /** Not yet shown; it asks for a rating until one was given. */
    public static AlertDialog showExitDialog(Activity activity, boolean isReviewed, String title,
            String recommendRate, String messageExit, String exit, String cancel) {
        // The message is chosen by isReviewed; Cancel only closes the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(isReviewed ? messageExit : recommendRate)
                .setPositiveButton(exit, (dialog, which) -> activity.finish())
                .setNegativeButton(cancel, null)
                .create();
    }

    public static Dialog createDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels spaces the content and the text from the spinner.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        dialog.setContentView(layout);
        // Back and outside taps do not close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
