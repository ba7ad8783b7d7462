// Small replacement for the view animation library: the bounce animation over ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimator {
    public static final int INFINITE = ValueAnimator.INFINITE;

    private final View view;
    private ObjectAnimator animator;
    private long duration = 1000;
    private int repeatMode = ValueAnimator.RESTART;
    private int repeatCount;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /** Jumps up, lands, jumps up half as high, lands, then rests. */
    public ViewAnimator bounce() {
        float height = 30 * view.getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                0, 0, -height, 0, -height / 2, 0, 0);
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public ViewAnimator repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimator start() {
        animator.setDuration(duration);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(repeatCount);
        animator.setAutoCancel(true);
        animator.start();
        return this;
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
        // Puts the view back at rest, which the library's cancel does not do; there, the view
        // stays wherever the stopped animation left it.
        view.setTranslationY(0);
    }
}
