/*
 * Connects a PackageRecycleAdapter.ItemHolder to the divider, description, date and amount views
 * of its row. The constructor runs through ButterKnife.bind in the holder, and unbind clears those
 * fields.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class PackageRecycleAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PackageRecycleAdapter.ItemHolder target;

  public PackageRecycleAdapter$ItemHolder_ViewBinding(PackageRecycleAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, and the three text lookups also require
    // TextView instances.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.tv_order_des = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tv_order_des'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageRecycleAdapter.ItemHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_bottom = null;
    target.tv_order_des = null;
    target.tv_order_date = null;
    target.tv_money = null;
  }
}
