// Stand-in for rollviewpager's LoopPagerAdapter (not published on a served registry): a PagerAdapter that loops over its real pages.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    // Laps of the real pages each way; small enough that the pager's scroll offsets stay in int range.
    private static final int LAPS = 500;

    private RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() > 1 ? getRealCount() * LAPS * 2 : getRealCount();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The middle is a whole number of laps, so the first real page shows and both ways turn.
        mViewPager.getViewPager().setCurrentItem(getCount() / 2, false);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are made again after a change, since their views hold the old data.
        return POSITION_NONE;
    }
}
