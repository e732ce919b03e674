/*
 * Hosts three OrderingFragment pages, built with 1, 2 and 3, in a ViewPager with a linked
 * TabLayout, and forwards activity results to whichever page is showing. The list field is both
 * the adapter's data and the lookup used for that forwarding, so its order is the page order.
 */
package com.obmetia.iov.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obmetia.iov.driver.adapter.MyPackagePagerAdapter;
import com.obmetia.iov.driver.fragment.OrderingFragment;
import com.obmetia.iov.zyc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: 进行中、已完成、已取消 三页,每页一个 OrderingFragment(status 1、2、3)
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pageView)
    ViewPager pageView;

    /**
     * Page i in the pager is list.get(i), and onActivityResult depends on this one-to-one order.
     */
    List<Fragment> list = new ArrayList<>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void init() {
        tv_tittle.setText("我的订单");
        list.add(OrderingFragment.newInstance(1));
        list.add(OrderingFragment.newInstance(2));
        list.add(OrderingFragment.newInstance(3));
        // Titles are matched to pages by position, so this array needs one entry per fragment in
        // list.
        pageView.setAdapter(new MyPackagePagerAdapter(getSupportFragmentManager(), list, new String[]{"进行中", "已完成", "已取消"}));
        tabLayout.setupWithViewPager(pageView);
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result goes to the base class first and is then handed to the visible page's
        // fragment; for example, current item 2 sends it to the fragment built with 3.
        super.onActivityResult(requestCode, resultCode, data);
        //相册是从当前页的回单按钮打开的,结果交给当前页
        list.get(pageView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
