/*
 * Attaches NewPhoneActivity's views and click handlers from a root view and detaches them in
 * unbind. The one-argument constructor uses the activity window's decor view as the root. Each
 * lookup passes a field or method description, which is used in the error raised when the view is
 * missing. Clicks on the back image and the finish button go through DebouncingOnClickListener to
 * back() and submit().
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class NewPhoneActivity_ViewBinding implements Unbinder {
  private NewPhoneActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View view7f08008b;

  private View view7f08002b;

  public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPhoneActivity_ViewBinding(final NewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view7f08008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'submit'");
    view7f08002b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    NewPhoneActivity target = this.target;
    // A second call to unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.edt_phone = null;
    target.tv_code = null;
    target.edt_code = null;

    // Listeners are removed so the views no longer hold a reference to this binding or the
    // activity.
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f08002b.setOnClickListener(null);
    view7f08002b = null;
  }
}
