/*
 * Binds UnionSheetActivity's title, order number view and RecyclerView from the layout, and sends
 * debounced back-image taps to back(); unbind() clears those fields and the listener, once only.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class UnionSheetActivity_ViewBinding implements Unbinder {
  private UnionSheetActivity target;

  private View imgBackClickView;

  public UnionSheetActivity_ViewBinding(UnionSheetActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSheetActivity_ViewBinding(final UnionSheetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // The found view must be a RecyclerView; otherwise the typed lookup throws with this field's
    // name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    UnionSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind() throw.
    this.target = null;

    target.tv_tittle = null;
    target.tv_order_num = null;
    target.recyclerView = null;

    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
