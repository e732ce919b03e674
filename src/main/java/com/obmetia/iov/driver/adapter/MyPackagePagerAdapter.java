/*
 * Serves fragments from a given list as ViewPager pages, titled by position from a matching array.
 * The list is held by reference, so the page count is its size at each call.
 */
package com.obmetia.iov.driver.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组 Fragment 和它们的标题;不给标题时是钱包的收入、支出两页
 */
public class MyPackagePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private String[] titles;

    public MyPackagePagerAdapter(FragmentManager fm, List<Fragment> list) {
        // This form supplies only two titles, so its list should hold two fragments; a third
        // page's title lookup would throw.
        this(fm, list, new String[]{"收入", "支出"});
    }

    public MyPackagePagerAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check: titles needs at least getCount() entries, or
        // ArrayIndexOutOfBoundsException is thrown.
        return titles[position];
    }
}
