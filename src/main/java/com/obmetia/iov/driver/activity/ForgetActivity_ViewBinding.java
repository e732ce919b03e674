/*
 * Created by ButterKnife.bind in BaseActivity.onCreate once the content view is set. The
 * constructor fills the five fields and hooks back and submit, and unbind, called from
 * BaseActivity.onDestroy, clears them.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

/**
 * Binds ForgetActivity's form fields and its back and submit clicks. The code button is driven by
 * ForgetActivityModel, so it has no click here.
 */
public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View imgBackView;

  private View btnFinishView;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // The window's decor view is the root every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup fails at once if the id is missing or the view has another type, so a layout
    // change that drops one of these ids breaks screen start.
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", TextView.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'submit'");
    btnFinishView = view;
    // Debouncing drops a click that follows right after another, so a double tap on the finish
    // button starts checkCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws. Afterwards the fields and listeners are gone, so no click reaches
    // the destroyed screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.btn_code = null;
    target.edt_password = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
