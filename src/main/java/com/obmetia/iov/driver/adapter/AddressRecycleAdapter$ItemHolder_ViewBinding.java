/*
 * Wires the views of one address row to the fields of AddressRecycleAdapter.ItemHolder, and later
 * clears them. The constructor finds each view by id inside the row's root and casts it to the
 * field's type. unbind may run once; after it, every view field of the holder is null.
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

public class AddressRecycleAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AddressRecycleAdapter.ItemHolder target;

  @UiThread
  public AddressRecycleAdapter$ItemHolder_ViewBinding(AddressRecycleAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, and the message names the field from the description string.
    target.img_green = Utils.findRequiredViewAsType(source, R.id.img_green, "field 'img_green'", ImageView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    // The tv_distance field is filled from the view with id img_statue, matching the @BindView on
    // that field. That view must be a TextView or this lookup fails.
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.img_statue, "field 'tv_distance'", TextView.class);
    target.img_dec = Utils.findRequiredViewAsType(source, R.id.img_dec, "field 'img_dec'", ImageView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.rlt_item = Utils.findRequiredViewAsType(source, R.id.rlt_item, "field 'rlt_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressRecycleAdapter.ItemHolder target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding stops holding the
    // holder even though it keeps existing.
    this.target = null;

    target.img_green = null;
    target.tv_start = null;
    target.tv_distance = null;
    target.img_dec = null;
    target.tv_start_address = null;
    target.rlt_item = null;
  }
}
