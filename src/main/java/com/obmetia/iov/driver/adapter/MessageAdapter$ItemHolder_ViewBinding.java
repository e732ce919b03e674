/*
 * Wires the views of one message row to the fields of MessageAdapter.ItemHolder, and later clears
 * them. Each view is looked up by id in the row's root. After the single allowed unbind, every
 * field is null.
 */
package com.obmetia.iov.driver.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class MessageAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ItemHolder target;

  @UiThread
  public MessageAdapter$ItemHolder_ViewBinding(MessageAdapter.ItemHolder target, View source) {
    this.target = target;

    // view_top is fetched as a plain View with no type cast, matching its field type, but it must
    // still exist.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rlt_item = Utils.findRequiredViewAsType(source, R.id.rlt_item, "field 'rlt_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_top = null;
    target.tv_tittle = null;
    target.tv_des = null;
    target.tv_time = null;
    target.rlt_item = null;
  }
}
