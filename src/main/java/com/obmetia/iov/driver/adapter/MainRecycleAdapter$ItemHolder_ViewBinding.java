/*
 * Wires the views of one order row to the fields of MainRecycleAdapter.ItemHolder, and later
 * clears them. The constructor finds each view by id in the row's root and casts it to the field's
 * type. unbind may run once and leaves every view field of the holder null.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class MainRecycleAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MainRecycleAdapter.ItemHolder target;

  @UiThread
  public MainRecycleAdapter$ItemHolder_ViewBinding(MainRecycleAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field from the description string.
    target.rlt_address = Utils.findRequiredViewAsType(source, R.id.rlt_address, "field 'rlt_address'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_hurry = Utils.findRequiredViewAsType(source, R.id.tv_hurry, "field 'tv_hurry'", TextView.class);
    // The nested list of stops must be a RecyclerView with id recyclerView. MainRecycleAdapter
    // sets its layout manager and adapter on each bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_order_statue = Utils.findRequiredViewAsType(source, R.id.tv_order_statue, "field 'tv_order_statue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRecycleAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlt_address = null;
    target.tv_time = null;
    target.tv_order_type = null;
    target.tv_hurry = null;
    target.recyclerView = null;
    target.tv_order_statue = null;
  }
}
