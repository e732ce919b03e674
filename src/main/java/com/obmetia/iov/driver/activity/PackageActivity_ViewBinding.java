/*
 * Attaches a PackageActivity to its views. The constructor fills six fields by id and sends
 * debounced taps on the cash button and the back image to btn_cash and back, keeping those two
 * views for unbind. unbind may run once: it nulls the fields and removes both listeners, and a
 * second call throws.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.zyc.R;

public class PackageActivity_ViewBinding implements Unbinder {
  private PackageActivity target;

  private View btnCashClickView;

  private View imgBackClickView;

  /**
   * Looks views up from the decor view, so the content view must already be set.
   */
  public PackageActivity_ViewBinding(PackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has another type, and binding
   * stops at that point.
   */
  public PackageActivity_ViewBinding(final PackageActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", ViewPager.class);
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    // btn_cash is both a field and a click target, so one lookup supplies the cast field and the
    // stored listener view.
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btn_cash' and method 'btn_cash'");
    target.btn_cash = Utils.castView(view, R.id.btn_cash, "field 'btn_cash'", Button.class);
    btnCashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cash();
      }
    });
    // back has no matching field, so imgBackClickView is the only reference kept for removing its
    // listener.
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
    PackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pageView = null;
    target.tv_tittle = null;
    target.head = null;
    target.loadingView = null;
    target.btn_cash = null;

    // Removing the listeners releases the anonymous listeners that capture the activity.
    btnCashClickView.setOnClickListener(null);
    btnCashClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
