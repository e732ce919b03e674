/*
 * Connects an OrderRecycleAdapter.ItemHolder to the eight views of its order row. The constructor
 * runs when the holder calls ButterKnife.bind, finds each id in source and assigns the view to the
 * matching holder field. unbind later drops all of those references.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class OrderRecycleAdapter$ItemHolder_ViewBinding implements Unbinder {
  private OrderRecycleAdapter.ItemHolder target;

  public OrderRecycleAdapter$ItemHolder_ViewBinding(OrderRecycleAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, throwing with
    // the quoted field name if the id is missing or the view has another type; the row layout must
    // therefore hold these ids with these widget types.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_statue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tv_statue'", TextView.class);
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    target.tv_money_des = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tv_money_des'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rlt_item = Utils.findRequiredViewAsType(source, R.id.rlt_item, "field 'rlt_item'", RelativeLayout.class);
    // The nested list is bound as an androidx RecyclerView, which initItem later gives a layout
    // manager and an adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_ds = Utils.findRequiredViewAsType(source, R.id.tv_ds, "field 'tv_ds'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRecycleAdapter.ItemHolder target = this.target;
    // target is nulled before the fields are, so a repeat call throws IllegalStateException rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_statue = null;
    target.tv_btn = null;
    target.tv_money_des = null;
    target.tv_money = null;
    target.rlt_item = null;
    target.recyclerView = null;
    target.tv_ds = null;
  }
}
