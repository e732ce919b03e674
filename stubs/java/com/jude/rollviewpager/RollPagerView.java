// Stand-in for rollviewpager's RollPagerView (not published on a served registry): a FrameLayout holding a ViewPager.
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RollPagerView extends FrameLayout {

    private ViewPager mViewPager;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // A LoopPagerAdapter moves the pager to the middle of its loop on a change.
        adapter.notifyDataSetChanged();
    }
}
