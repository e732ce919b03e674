/*
 * Builds a drag-to-confirm bar from a green thumb view and a ViewDragHelper that tracks touches on
 * it. Touch events go to the helper, whose callback keeps the thumb between the left padding and
 * the right edge and records its offset in thumbLeft. On release the callback decides between
 * confirming and animating back, and both paths move the thumb through moveThumb. onLayout
 * reapplies thumbLeft, because a layout pass would otherwise put the thumb back at the start.
 */
package com.obmetia.iov.driver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A slide-to-confirm bar. Its thumb, built in code, is dragged to the right: released at the right
 * end it jumps back and calls OnReleasedListener; released short it springs back. Children from a
 * layout (a hint text) stay behind the thumb.
 */
public class SlideRightViewDragHelper extends FrameLayout {

    /**
     * The helper works out capture, clamping and release from the touch events passed to it in
     * onInterceptTouchEvent and onTouchEvent.
     */
    private final ViewDragHelper dragHelper;
    private final TextView thumb;
    /**
     * Offset of the thumb from the left padding in pixels, where 0 is the resting position.
     * moveThumb and onLayout read it to place the thumb.
     */
    private int thumbLeft;
    private OnReleasedListener onReleasedListener;

    public SlideRightViewDragHelper(Context context) {
        this(context, null);
    }

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new TextView(context);
        thumb.setText("》");
        thumb.setTextColor(Color.WHITE);
        thumb.setGravity(Gravity.CENTER);
        thumb.setBackgroundColor(Color.parseColor("#1ab84d"));
        // Converts 60 dp to pixels: at density 2 (xhdpi) the thumb is 120 px wide.
        int width = (int) (60 * getResources().getDisplayMetrics().density);
        addView(thumb, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the thumb can be grabbed; touches on the inflated hint children start no
                // drag.
                return child == thumb;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the thumb inside the bar. With a width of 600, no padding and a 120 px
                // thumb, any left value is clamped to 0..480.
                return Math.max(getPaddingLeft(), Math.min(left, getMaxLeft()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // ViewDragHelper uses a positive horizontal range to count a sideways move as a
                // drag when deciding to intercept.
                return getMaxLeft() - getPaddingLeft();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                thumbLeft = left - getPaddingLeft();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Only a thumb that reaches the clamped maximum confirms, and speed is ignored. A
                // thumb let go at 479 of 480 springs back.
                if (releasedChild.getLeft() >= getMaxLeft()) {
                    // The thumb is put back at the start before the listener runs, so the bar is
                    // ready again whatever the listener does.
                    moveThumb(0);
                    if (onReleasedListener != null) {
                        onReleasedListener.onReleased();
                    }
                } else {
                    // Animates the offset from where it was let go down to 0 over 200 ms, moving
                    // the thumb on each frame so thumbLeft follows it.
                    ValueAnimator animator = ValueAnimator.ofInt(thumbLeft, 0).setDuration(200);
                    animator.addUpdateListener(animation -> moveThumb((int) animation.getAnimatedValue()));
                    animator.start();
                }
            }
        });
    }

    private void moveThumb(int left) {
        thumbLeft = left;
        // offsetLeftAndRight takes a delta, so the target left minus the current left moves the
        // thumb to exactly padding plus offset.
        ViewCompat.offsetLeftAndRight(thumb, getPaddingLeft() + left - thumb.getLeft());
    }

    private int getMaxLeft() {
        // Before the first layout, the width and thumb width are 0, so this can be negative or
        // zero.
        return getWidth() - getPaddingRight() - thumb.getWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The thumb is added in the constructor, before the XML children, so it would be drawn
        // under them; bringing it to the front puts it over the hint text.
        bringChildToFront(thumb);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new layout puts the thumb back at the start; keep it where it was dragged.
        moveThumb(thumbLeft);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts once the helper sees a drag, so a drag that starts over an inflated child
        // still moves the thumb.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the move and up events coming, which the helper needs to follow the
        // drag and report the release.
        return true;
    }

    public void setOnReleasedListener(OnReleasedListener onReleasedListener) {
        this.onReleasedListener = onReleasedListener;
    }

    public interface OnReleasedListener {
        void onReleased();
    }
}
