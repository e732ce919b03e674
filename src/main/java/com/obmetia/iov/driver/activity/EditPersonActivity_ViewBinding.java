/*
 * Connects EditPersonActivity's fields and click methods to the views of its layout, and undoes
 * that. The constructor looks up each required view and sets the fields and listeners, and unbind
 * clears them once.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

/**
 * Binds EditPersonActivity's title, avatar, name and phone, and its back and phone-row clicks.
 */
public class EditPersonActivity_ViewBinding implements Unbinder {
  private EditPersonActivity target;

  private View imgBackView;

  private View rltPhoneView;

  public EditPersonActivity_ViewBinding(EditPersonActivity target) {
    // Views are looked up under the window's decor view, so setContentView must already have run,
    // as BaseActivity.onCreate ensures.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonActivity_ViewBinding(final EditPersonActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_phone, "method 'newPhone'");
    rltPhoneView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on the phone row opens NewPhoneActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newPhone();
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonActivity target = this.target;
    // A second unbind throws; BaseActivity calls it once, from onDestroy after beforeDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_phone = null;

    // The two click views are kept only so their listeners can be removed here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rltPhoneView.setOnClickListener(null);
    rltPhoneView = null;
  }
}
