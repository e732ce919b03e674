/*
 * Connects MyCarActivity to its layout: the constructor finds each required view under the given
 * root, stores it in the activity's fields and puts a debouncing click listener on the back image
 * that calls back(). unbind() undoes this once, nulling those fields and removing the listener; a
 * second call throws.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.zyc.R;

public class MyCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private MyCarActivity target;

  /**
   * Held only so unbind() can take the listener off this view again.
   */
  private View imgBackClickView;

  public MyCarActivity_ViewBinding(MyCarActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollPagerView, "field 'rollPagerView'", RollPagerView.class);
    target.tv_plate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tv_plate'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_car_length = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tv_car_length'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    // Unlike the fields above, img_back is fetched as a plain View because only its clicks are
    // used.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.rollPagerView = null;
    target.tv_plate = null;
    target.tv_car_type = null;
    target.tv_car_length = null;
    target.loadingView = null;

    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
