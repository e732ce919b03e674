/*
 * Binds MyOrderActivity's title, tab strip and pager from the layout and calls back() on debounced
 * taps of the back image; unbind() clears those fields and the listener and may run only once.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obmetia.iov.zyc.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View imgBackClickView;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches the activity's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    // The layout id tab fills the field tabLayout; the message string names the field, so a
    // missing view is reported by field name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", ViewPager.class);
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
    MyOrderActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.tabLayout = null;
    target.pageView = null;

    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
