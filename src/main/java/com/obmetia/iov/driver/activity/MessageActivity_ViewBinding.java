/*
 * Binds MessageActivity's title, its PageView and its back click when BaseActivity.onCreate calls
 * ButterKnife.bind, and clears them in unbind, which BaseActivity.onDestroy runs.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.zyc.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View imgBackClickView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    // Fails at once if the layout lacks pageView or that view is not a PageView.
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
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
    MessageActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.pageView = null;

    // Removing the listener drops the back button's reference to the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
