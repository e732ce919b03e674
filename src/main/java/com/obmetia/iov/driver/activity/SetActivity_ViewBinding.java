/*
 * Finds SetActivity's title in the layout and routes debounced taps on the back image and the
 * log-out button to back() and outLogin(). unbind() nulls the title, removes both listeners and
 * throws IllegalStateException if run twice.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

/**
 * Binds SetActivity's title and its back and log-out clicks.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View imgBackView;

  private View btnOutView;

  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view is searched, so the content view has to be in place.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The view variable is reused for the second button once the first is saved in imgBackView.
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'outLogin'");
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared for the check above.
    this.target = null;

    target.tv_tittle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
  }
}
