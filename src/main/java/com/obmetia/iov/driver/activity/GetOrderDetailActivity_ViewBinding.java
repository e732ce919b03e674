/*
 * Connects GetOrderDetailActivity's view fields and click handlers to the views of its layout, and
 * detaches them again. The constructor looks up each id under a root view and casts it into the
 * matching activity field. Seven ids also get a debouncing click listener that forwards to an
 * activity method, and those views are kept here so unbind can remove the listeners. img_skip and
 * rlt_more are both a field and a click source, while img_back, img_location, btn_accept,
 * rlt_contact and rlt_accept are click-only. unbind nulls the activity's fields and the kept
 * views, and can succeed only once per binding.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.zyc.R;

public class GetOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings; it is set to null once unbind has run, which is how a
     * second unbind is detected.
     */
    private GetOrderDetailActivity target;

    /**
     * Each of these holds a view that was given a click listener so unbind can clear it; five of
     * them have no matching field on the activity.
     */
    private View imgSkipView;
    private View rltMoreView;
    private View imgBackView;
    private View imgLocationView;
    private View btnAcceptView;
    private View rltContactView;
    private View rltAcceptView;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window and the
     * layout must already be set or the required lookups fail.
     */
    public GetOrderDetailActivity_ViewBinding(GetOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException if the id is absent under source, and
     * the typed forms also throw if the view is of another class; the quoted description names the
     * field or method in that error.
     */
    public GetOrderDetailActivity_ViewBinding(final GetOrderDetailActivity target, View source) {
        this.target = target;

        target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
        View view;
        // img_skip needs both a field and a listener, so it is found once untyped, then cast into
        // the field, and the same View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.img_skip, "field 'img_skip' and method 'skip'");
        target.img_skip = Utils.castView(view, R.id.img_skip, "field 'img_skip'", ImageView.class);
        imgSkipView = view;
        // The debouncing listener drops a repeat click that arrives before its re-enable is posted
        // back on the main thread, then doClick forwards to skip.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
        target.ln_detail = Utils.findRequiredViewAsType(source, R.id.ln_detail, "field 'ln_detail'", LinearLayout.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageView.class);
        // The field is mapView but the layout id is route_map; the description string uses the
        // field name.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'mapView'", MapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_contact_value = Utils.findRequiredViewAsType(source, R.id.tv_contact_value, "field 'tv_contact_value'", TextView.class);
        target.tv_use_value = Utils.findRequiredViewAsType(source, R.id.tv_use_value, "field 'tv_use_value'", TextView.class);
        target.tv_model_value = Utils.findRequiredViewAsType(source, R.id.tv_model_value, "field 'tv_model_value'", TextView.class);
        target.tv_ask_value = Utils.findRequiredViewAsType(source, R.id.tv_ask_value, "field 'tv_ask_value'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_commit_time = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tv_commit_time'", TextView.class);
        target.tv_count_value = Utils.findRequiredViewAsType(source, R.id.tv_count_value, "field 'tv_count_value'", TextView.class);
        target.tv_mark_value = Utils.findRequiredViewAsType(source, R.id.tv_mark_value, "field 'tv_mark_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlt_more, "field 'rlt_more' and method 'more'");
        target.rlt_more = Utils.castView(view, R.id.rlt_more, "field 'rlt_more'", RelativeLayout.class);
        rltMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.more();
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tv_accept_value = Utils.findRequiredViewAsType(source, R.id.tv_accept_value, "field 'tv_accept_value'", TextView.class);
        // From here on the views are click-only: the description names only a method, no activity
        // field receives them, and unbind touches only the kept View.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_location, "method 'clickLocation'");
        imgLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_accept, "method 'accept'");
        btnAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accept();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_contact, "method 'callContact'");
        rltContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_accept, "method 'callAccept'");
        rltAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callAccept();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field first, so a repeated unbind hits the
        // null check and throws instead of running twice.
        GetOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the layout; activity code
        // reading these after unbind gets null.
        target.tv_tittle = null;
        target.img_skip = null;
        target.ln_detail = null;
        target.btn_right = null;
        target.mapView = null;
        target.recyclerView = null;
        target.tv_contact_value = null;
        target.tv_use_value = null;
        target.tv_model_value = null;
        target.tv_ask_value = null;
        target.tv_order_num = null;
        target.tv_commit_time = null;
        target.tv_count_value = null;
        target.tv_mark_value = null;
        target.rlt_more = null;
        target.loadingView = null;
        target.scrollView = null;
        target.tv_accept_value = null;

        // Each anonymous listener captures the final target, so removing them and dropping the
        // kept views releases the last references to the activity.
        imgSkipView.setOnClickListener(null);
        imgSkipView = null;
        rltMoreView.setOnClickListener(null);
        rltMoreView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgLocationView.setOnClickListener(null);
        imgLocationView = null;
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
        rltContactView.setOnClickListener(null);
        rltContactView = null;
        rltAcceptView.setOnClickListener(null);
        rltAcceptView = null;
    }
}
