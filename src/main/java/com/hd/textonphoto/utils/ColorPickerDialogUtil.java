/*
 * Builds and shows an AlertDialog with a colour preview and three sliders from 0 to 255 for red,
 * green and blue. The sliders and the OK button share one channels array. OK passes an opaque
 * colour to the listener, and Cancel only closes the dialog.
 */
package com.hd.textonphoto.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class ColorPickerDialogUtil {

    public interface ColorPickerListener {
        void onPositiveButtonColorPickerDialog(int color);
    }

    public static AlertDialog crateColorPickerDialog(Context context, int startColor,
            ColorPickerListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels; at density 2 this is 32px. The preview is three times this tall.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        View preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding * 3));
        // The start colour's alpha is dropped; only its three colour channels seed the sliders.
        int[] channels = {Color.red(startColor), Color.green(startColor), Color.blue(startColor)};
        // For example, 0x80FF0000 gives channels {255, 0, 0} and a preview of 0xFFFF0000.
        preview.setBackgroundColor(startColor | 0xFF000000);
        for (int i = 0; i < channels.length; i++) {
            // A final copy of the index lets the listener know which channel it owns.
            final int channel = i;
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(255);
            // Progress is set before the listener is attached, so this does not trigger a preview
            // update.
            seekBar.setProgress(channels[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The change is written into the shared array, so the preview and the OK
                    // button both see it.
                    channels[channel] = progress;
                    preview.setBackgroundColor(Color.rgb(channels[0], channels[1], channels[2]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(seekBar);
        }
        // show() is called here, so the returned dialog is already on screen.
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        listener.onPositiveButtonColorPickerDialog(Color.rgb(channels[0], channels[1], channels[2])))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
