/*
 * Binds MainActivity's annotated views in the ButterKnife style. The constructor looks up each
 * required view, from the window's decor view or from a given root, and assigns it to the
 * activity's field. It also wires img_receipt clicks to receipt() through a debouncing listener.
 * unbind clears those fields and the click listener and must be called only once.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.zyc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View imgReceiptView;

  /**
   * Defaults the root to the window's decor view, so the content view must be set before this
   * runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;
    target.myDrawer = Utils.findRequiredViewAsType(source, R.id.myDrawer, "field 'myDrawer'", DrawerLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav, "field 'navigationView'", RelativeLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.rlt_main = Utils.findRequiredViewAsType(source, R.id.rlt_main, "field 'rlt_main'", RelativeLayout.class);
    target.tv_today_num = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tv_today_num'", TextView.class);
    target.tv_history_num = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'tv_history_num'", TextView.class);
    target.tv_history_money_num = Utils.findRequiredViewAsType(source, R.id.tv_history_money_num, "field 'tv_history_money_num'", TextView.class);
    View view;
    // Kept in a field so that unbind can detach the click listener later.
    view = Utils.findRequiredView(source, R.id.img_receipt, "method 'receipt'");
    imgReceiptView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the receipt screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receipt();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDrawer = null;
    target.toolBar = null;
    target.navigationView = null;
    target.pageView = null;
    target.rlt_main = null;
    target.tv_today_num = null;
    target.tv_history_num = null;
    target.tv_history_money_num = null;

    imgReceiptView.setOnClickListener(null);
    imgReceiptView = null;
  }
}
