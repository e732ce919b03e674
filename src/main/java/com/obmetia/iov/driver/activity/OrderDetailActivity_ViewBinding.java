/*
 * Wires an OrderDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches debounced click listeners that pass
 * taps on the check-order text and the back image to checkOrder and back. Those two clicked views
 * are kept here so unbind can detach their listeners. unbind reverses the work a single time,
 * nulling every field it set, and a second call throws.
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

import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.zyc.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity holds the same view as
   * tv_check_order.
   */
  private View checkOrderClickView;

  /**
   * The back image has no activity field, so this reference is unbind's only handle for detaching
   * its listener.
   */
  private View imgBackClickView;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has another type,
   * with the quoted description naming the field. Binding stops at the first failure, and fields
   * assigned before it stay set.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerAddress, "field 'recyclerView'", RecyclerView.class);
    target.tv_contact_value = Utils.findRequiredViewAsType(source, R.id.tv_contact_value, "field 'tv_contact_value'", TextView.class);
    target.tv_use_value = Utils.findRequiredViewAsType(source, R.id.tv_use_value, "field 'tv_use_value'", TextView.class);
    target.tv_model_value = Utils.findRequiredViewAsType(source, R.id.tv_model_value, "field 'tv_model_value'", TextView.class);
    target.tv_ask_value = Utils.findRequiredViewAsType(source, R.id.tv_ask_value, "field 'tv_ask_value'", TextView.class);
    target.tv_mark_value = Utils.findRequiredViewAsType(source, R.id.tv_mark_value, "field 'tv_mark_value'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_commit_time = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tv_commit_time'", TextView.class);
    target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
    target.tv_count_value = Utils.findRequiredViewAsType(source, R.id.tv_count_value, "field 'tv_count_value'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.rlt_comment = Utils.findRequiredViewAsType(source, R.id.rlt_comment, "field 'rlt_comment'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'tv_check_order' and method 'checkOrder'");
    target.tv_check_order = Utils.castView(view, R.id.tv_check_order, "field 'tv_check_order'", TextView.class);
    checkOrderClickView = view;
    // The debouncing listener drops a second tap that arrives before it has reset on the main
    // thread, so a quick double tap calls checkOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOrder();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.tv_agency = Utils.findRequiredViewAsType(source, R.id.tv_agency, "field 'tv_agency'", TextView.class);
    target.tv_agency_value = Utils.findRequiredViewAsType(source, R.id.tv_agency_value, "field 'tv_agency_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Every lookup here is required and throws on a missing view, so none is null and the list
    // holds img_1 to img_5 in that order.
    target.imageViewList = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.img_1, "field 'imageViewList'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.img_2, "field 'imageViewList'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.img_3, "field 'imageViewList'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.img_4, "field 'imageViewList'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.img_5, "field 'imageViewList'", ImageView.class));
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes a repeat call fail here, before it can reach the click views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tv_tittle = null;
    target.recyclerView = null;
    target.tv_contact_value = null;
    target.tv_use_value = null;
    target.tv_model_value = null;
    target.tv_ask_value = null;
    target.tv_mark_value = null;
    target.tv_order_num = null;
    target.tv_commit_time = null;
    target.tv_finish_time = null;
    target.tv_count_value = null;
    target.tv_comment = null;
    target.rlt_comment = null;
    target.tv_check_order = null;
    target.loadingView = null;
    target.tv_agency = null;
    target.tv_agency_value = null;
    target.imageViewList = null;

    // Detaching the listeners releases the anonymous listeners, which capture the activity through
    // target.
    checkOrderClickView.setOnClickListener(null);
    checkOrderClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
