// Small replacement for the smiley rating view: a row of five tappable faces, one word each.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final float UNSELECTED_ALPHA = 0.5f;

    private OnSmileySelectionListener listener;
    private int selected = -1;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            final int smiley = i;
            TextView face = new TextView(context);
            face.setText(NAMES[i]);
            face.setGravity(Gravity.CENTER);
            face.setPadding(0, padding, 0, padding);
            face.setOnClickListener(v -> select(smiley));
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Only a tap reaches this here; the library also offers setSelectedSmile to choose a face from
     * code.
     */
    private void select(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == smiley);
            getChildAt(i).setAlpha(i == smiley ? 1f : UNSELECTED_ALPHA);
        }
        if (listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }
}
