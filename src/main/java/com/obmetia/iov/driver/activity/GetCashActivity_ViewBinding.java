/*
 * Attaches GetCashActivity to its layout when BaseActivity.onCreate calls ButterKnife.bind. It
 * fills the six view fields and hooks the back and withdraw clicks with debounced listeners;
 * unbind, run from BaseActivity.onDestroy, clears all of them.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class GetCashActivity_ViewBinding implements Unbinder {
  private GetCashActivity target;

  private View imgBackClickView;

  private View btnCashClickView;

  public GetCashActivity_ViewBinding(GetCashActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public GetCashActivity_ViewBinding(final GetCashActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails right here, so each of these ids must stay in
    // activity_get_cash.
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.edt_money = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edt_money'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'submit'");
    btnCashClickView = view;
    // Debouncing drops a click that follows right after another, so a double tap on the withdraw
    // button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    GetCashActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.tv_money = null;
    target.tv_account = null;
    target.tv_name = null;
    target.edt_money = null;
    target.edt_password = null;

    // The click views are held only so their listeners, which point back at the activity, can be
    // removed here.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    btnCashClickView.setOnClickListener(null);
    btnCashClickView = null;
  }
}
