// Stand-in for swipy's RefreshLayout (the served one has other class names and needs the old support library): androidx SwipeRefreshLayout plus a pull up at the list's end.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(RefreshLayoutDirection direction);
    }

    private OnRefreshListener onRefreshListener;
    private int touchSlop;
    private float downY;
    private boolean pulledUp;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Pulling down gives TOP; pulling up when the list can't scroll further down gives BOTTOM. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        super.setOnRefreshListener(() -> listener.onRefresh(RefreshLayoutDirection.TOP));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulledUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture, and not while a refresh is still running.
                if (!pulledUp && downY - ev.getY() > touchSlop && onRefreshListener != null
                        && isEnabled() && !isRefreshing() && isListAtEnd(this)) {
                    pulledUp = true;
                    setRefreshing(true);
                    onRefreshListener.onRefresh(RefreshLayoutDirection.BOTTOM);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isListAtEnd(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return !child.canScrollVertically(1);
            }
            if (child instanceof ViewGroup && isListAtEnd((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
