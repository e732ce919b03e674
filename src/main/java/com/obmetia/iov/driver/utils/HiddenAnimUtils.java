/*
 * Changes a view's height smoothly by rewriting its layout height on each animation frame.
 */
package com.obmetia.iov.driver.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates a view's height from its current height to a target height.
 */
public class HiddenAnimUtils {

    private final View view;
    private final int height;

    private HiddenAnimUtils(View view, int height) {
        this.view = view;
        this.height = height;
    }

    public static HiddenAnimUtils newInstance(Context context, View view, int height) {
        return new HiddenAnimUtils(view, height);
    }

    public void toggle() {
        // The animation starts from the measured height, which is 0 before the first layout. Each
        // call animates to the same target, so a view already at that height does not move. From 0
        // to 400, for example, the view grows once over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), height);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            // Setting the params again requests a new layout, so the parent resizes along with the
            // view.
            view.setLayoutParams(params);
        });
        animator.start();
    }
}
