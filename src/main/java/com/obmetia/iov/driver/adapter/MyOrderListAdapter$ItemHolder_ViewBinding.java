/*
 * Wires the dot, name and container views of one compact address row to the fields of
 * MyOrderListAdapter.ItemHolder, and nulls them again on the one allowed unbind.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class MyOrderListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyOrderListAdapter.ItemHolder target;

  @UiThread
  public MyOrderListAdapter$ItemHolder_ViewBinding(MyOrderListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from layout_my_order_address's row or the view has
    // the wrong type.
    target.img_green = Utils.findRequiredViewAsType(source, R.id.img_green, "field 'img_green'", ImageView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.rlt_item = Utils.findRequiredViewAsType(source, R.id.rlt_item, "field 'rlt_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_green = null;
    target.tv_start = null;
    target.rlt_item = null;
  }
}
