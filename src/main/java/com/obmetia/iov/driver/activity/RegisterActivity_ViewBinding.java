/*
 * Binds RegisterActivity's title, three input fields and code button from the layout, and attaches
 * two debounced click listeners, one calling back() and one calling submit(). unbind() must be
 * called once: it nulls the five fields and removes both listeners, and a second call throws
 * IllegalStateException.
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
 * Binds RegisterActivity's form fields and its back and submit clicks.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The back and register views are kept separately so unbind() can clear each listener.
   */
  private View imgBackView;

  private View btnRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // view is reused for the second button; the first one is already kept in imgBackView.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'submit'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as gone for any later unbind().
    this.target = null;

    target.tv_tittle = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.tv_code = null;
    target.edt_password = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
