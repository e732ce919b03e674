/*
 * Feeds car pictures to a looping RollPagerView. Each page is a new full-size, centre-cropped
 * ImageView that either shows a bundled default car image or loads the entry's picture through
 * MyViewUtils.loadCar. The page count is the size of the list passed to the constructor, which is
 * kept by reference rather than copied.
 */
package com.obmetia.iov.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.obmetia.iov.driver.bean.MyCarBean;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.zyc.R;

import java.util.List;

public class HomePagerLoopAdapter extends LoopPagerAdapter {

    private Context context;
    private List<MyCarBean.ImgsBean> urls;


    public HomePagerLoopAdapter(RollPagerView viewPager, List<MyCarBean.ImgsBean> urls, Context context) {
        super(viewPager);
        this.urls = urls;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A null entry falls back to the bundled default picture instead of a network load.
        if (urls.get(position) == null) {
            view.setImageResource(R.mipmap.bg_default_car);
        } else {
            // The full address is RetrofitFactory.imgUrl with the entry's picPath appended
            // directly; no separator is added here.
            MyViewUtils.loadCar(RetrofitFactory.imgUrl + urls.get(position).getPicPath(), view,context);
        }
        return view;
    }

    @Override
    public int getRealCount() {
        // Reports the number of distinct pictures to the looping base class.
        return urls.size();
    }

}
