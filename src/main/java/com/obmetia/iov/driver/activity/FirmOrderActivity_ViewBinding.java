/*
 * Wires FirmOrderActivity to its layout. The constructor finds each required view, stores it in
 * the activity's field or keeps it for clicks, and attaches debounced listeners for back, the
 * three image slots and confirm; unbind later clears all of it. It is created through
 * ButterKnife.bind in BaseActivity.onCreate after the content view is set, so every id must exist
 * in activity_firm_order or the lookup fails, and its unbind runs from BaseActivity.onDestroy.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class FirmOrderActivity_ViewBinding implements Unbinder {
  private FirmOrderActivity target;

  private View imgBackClickView;

  private View img1ClickView;

  private View img2ClickView;

  private View img3ClickView;

  private View btnConfirmClickView;

  public FirmOrderActivity_ViewBinding(FirmOrderActivity target) {
    // The decor view is the root the lookups search, so it holds the whole content view set in
    // initContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FirmOrderActivity_ViewBinding(final FirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails at once if the id is absent or the view is of another
    // type, rather than leaving a field null.
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.rlt_agency = Utils.findRequiredViewAsType(source, R.id.rlt_agency, "field 'rlt_agency'", RelativeLayout.class);
    target.tv_agency_value = Utils.findRequiredViewAsType(source, R.id.tv_agency_value, "field 'tv_agency_value'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_progress_1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_1, "field 'tv_progress_1'", TextView.class);
    target.tv_progress_2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_2, "field 'tv_progress_2'", TextView.class);
    target.tv_progress_3 = Utils.findRequiredViewAsType(source, R.id.tv_progress_3, "field 'tv_progress_3'", TextView.class);
    // The image slots are both fields and click targets. The view is found once and cast into the
    // field, and that same view gets the listener that starts the slot's picture pick.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img_1' and method 'selectOne'");
    target.img_1 = Utils.castView(view, R.id.img_1, "field 'img_1'", ImageView.class);
    img1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img_2' and method 'selectTwo'");
    target.img_2 = Utils.castView(view, R.id.img_2, "field 'img_2'", ImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img_3' and method 'selectThree'");
    target.img_3 = Utils.castView(view, R.id.img_3, "field 'img_3'", ImageView.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmClickView = view;
    // Debouncing drops a click that comes right after another, so a quick double tap sends
    // confirmOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    FirmOrderActivity target = this.target;
    // A second unbind throws, so the binding can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.tv_order_num = null;
    target.tv_total = null;
    target.tv_operator = null;
    target.rlt_agency = null;
    target.tv_agency_value = null;
    target.recyclerView = null;
    target.tv_progress_1 = null;
    target.tv_progress_2 = null;
    target.tv_progress_3 = null;
    // The fields are cleared so the destroyed activity no longer holds its views.
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;

    // The five click views are kept only for this step: removing their listeners drops their
    // references back to the activity.
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
