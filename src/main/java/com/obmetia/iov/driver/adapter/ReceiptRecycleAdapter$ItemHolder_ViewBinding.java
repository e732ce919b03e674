/*
 * Looks up the views of one receipt row by id, stores them in the fields of a
 * ReceiptRecycleAdapter.ItemHolder, and clears them again on unbind. The constructor runs once per
 * holder, through ButterKnife.bind in the ItemHolder constructor, and unbind may be called only
 * once after that.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class ReceiptRecycleAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind is detected.
   */
  private ReceiptRecycleAdapter.ItemHolder target;

  public ReceiptRecycleAdapter$ItemHolder_ViewBinding(ReceiptRecycleAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view found there has another type.
    target.btn_get = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btn_get'", Button.class);
    target.rlt_money = Utils.findRequiredViewAsType(source, R.id.rlt_money, "field 'rlt_money'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_hurry = Utils.findRequiredViewAsType(source, R.id.tv_hurry, "field 'tv_hurry'", TextView.class);
    target.tv_needs = Utils.findRequiredViewAsType(source, R.id.tv_needs, "field 'tv_needs'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiptRecycleAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_get = null;
    target.rlt_money = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_hurry = null;
    target.tv_needs = null;
    target.recyclerView = null;
  }
}
