/*
 * Finds the five views of the first row of UnionRecycleAdapter, assigns them to a HeadHolder, and
 * clears them again when unbind is called.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class UnionRecycleAdapter$HeadHolder_ViewBinding implements Unbinder {
  private UnionRecycleAdapter.HeadHolder target;

  public UnionRecycleAdapter$HeadHolder_ViewBinding(UnionRecycleAdapter.HeadHolder target,
      View source) {
    this.target = target;

    // tv_start, img_statue, rlt_item and tv_nvi use the same ids as in the body binding, so both
    // row layouts must contain them. A missing or mistyped view throws IllegalStateException.
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.rlt_item = Utils.findRequiredViewAsType(source, R.id.rlt_item, "field 'rlt_item'", RelativeLayout.class);
    target.tv_nvi = Utils.findRequiredViewAsType(source, R.id.tv_nvi, "field 'tv_nvi'", TextView.class);
    target.img_statue = Utils.findRequiredViewAsType(source, R.id.img_statue, "field 'img_statue'", ImageView.class);
  }

  @Override
  public void unbind() {
    UnionRecycleAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws instead of clearing a holder
    // that was already released.
    this.target = null;

    target.tv_start = null;
    target.tv_start_address = null;
    target.rlt_item = null;
    target.tv_nvi = null;
    target.img_statue = null;
  }
}
