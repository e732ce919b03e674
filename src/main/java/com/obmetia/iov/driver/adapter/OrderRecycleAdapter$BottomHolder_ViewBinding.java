/*
 * Connects a BottomHolder to the views of its footer layout. The constructor runs from
 * ButterKnife.bind in the holder, finds each id in source and stores the view on the holder, and
 * unbind drops those references.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class OrderRecycleAdapter$BottomHolder_ViewBinding implements Unbinder {
  private OrderRecycleAdapter.BottomHolder target;

  public OrderRecycleAdapter$BottomHolder_ViewBinding(OrderRecycleAdapter.BottomHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, so the footer layout must contain
    // all four ids.
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.rlt_bottom = Utils.findRequiredViewAsType(source, R.id.rlt_bottom, "field 'rlt_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderRecycleAdapter.BottomHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_left = null;
    target.view_right = null;
    target.tv_bottom = null;
    target.rlt_bottom = null;
  }
}
