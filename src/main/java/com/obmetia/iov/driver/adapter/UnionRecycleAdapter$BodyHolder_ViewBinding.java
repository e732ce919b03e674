/*
 * Finds the eight views of one body row of UnionRecycleAdapter, assigns them to a BodyHolder, and
 * releases them later. Binding happens in the constructor. unbind clears the holder reference
 * first, so a second call throws.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class UnionRecycleAdapter$BodyHolder_ViewBinding implements Unbinder {
  private UnionRecycleAdapter.BodyHolder target;

  public UnionRecycleAdapter$BodyHolder_ViewBinding(UnionRecycleAdapter.BodyHolder target,
      View source) {
    this.target = target;

    // The two connector lines are looked up as plain View, because BodyHolder declares them as
    // View and only toggles their visibility; every other lookup also checks the type.
    target.view_top_line = Utils.findRequiredView(source, R.id.view_top_line, "field 'view_top_line'");
    target.view_line_bottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'view_line_bottom'");
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.img_statue = Utils.findRequiredViewAsType(source, R.id.img_statue, "field 'img_statue'", ImageView.class);
    target.tv_nvi = Utils.findRequiredViewAsType(source, R.id.tv_nvi, "field 'tv_nvi'", TextView.class);
    target.img_green = Utils.findRequiredViewAsType(source, R.id.img_green, "field 'img_green'", ImageView.class);
    target.rlt_item = Utils.findRequiredViewAsType(source, R.id.rlt_item, "field 'rlt_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UnionRecycleAdapter.BodyHolder target = this.target;
    // This guards against a repeated unbind: the first call sets target to null, and the second
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_top_line = null;
    target.view_line_bottom = null;
    target.tv_start = null;
    target.tv_end_address = null;
    target.img_statue = null;
    target.tv_nvi = null;
    target.img_green = null;
    target.rlt_item = null;
  }
}
