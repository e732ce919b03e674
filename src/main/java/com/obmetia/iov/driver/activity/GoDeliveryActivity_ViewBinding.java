/*
 * Connects GoDeliveryActivity's view fields and click handlers to its layout and detaches them in
 * unbind. Fourteen ids are cast into activity fields, including the custom
 * SlideRightViewDragHelper and MarqueeTextView types. Four ids get debouncing click listeners that
 * forward to btn_start, back, nvi and call. The views with listeners are kept in fields so unbind,
 * which can succeed only once, can clear them after nulling the activity's fields.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obmetia.iov.driver.view.MarqueeTextView;
import com.obmetia.iov.driver.view.SlideRightViewDragHelper;
import com.obmetia.iov.zyc.R;

public class GoDeliveryActivity_ViewBinding implements Unbinder {
    private GoDeliveryActivity target;

    private View btnStartView;
    private View imgBackView;
    private View rltNviView;
    private View rltPhoneView;

    /**
     * Uses the activity's decor view as the search root, so setContentView must have run first.
     */
    public GoDeliveryActivity_ViewBinding(GoDeliveryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups throw IllegalStateException with the quoted description when an id is missing or the
     * view has the wrong type, so a layout edit that drops or retypes one of these ids fails here
     * at bind time.
     */
    public GoDeliveryActivity_ViewBinding(final GoDeliveryActivity target, View source) {
        this.target = target;

        target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'mapView'", MapView.class);
        // dragHelper is bound from the slidView id and must be a SlideRightViewDragHelper; its
        // field name and id differ.
        target.dragHelper = Utils.findRequiredViewAsType(source, R.id.slidView, "field 'dragHelper'", SlideRightViewDragHelper.class);
        View view;
        // The Button field btn_start and the click method btn_start are separate members of the
        // activity that share a name.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'btn_start'");
        target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_start();
            }
        });
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.rlt_master = Utils.findRequiredViewAsType(source, R.id.rlt_master, "field 'rlt_master'", RelativeLayout.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", MarqueeTextView.class);
        target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_client_address = Utils.findRequiredViewAsType(source, R.id.tv_client_address, "field 'tv_client_address'", TextView.class);
        target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
        target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
        target.rlt_slide = Utils.findRequiredViewAsType(source, R.id.rlt_slide, "field 'rlt_slide'", RelativeLayout.class);
        // back, nvi and call are click-only: no activity field is set, and only the kept View is
        // cleared later.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_nvi, "method 'nvi'");
        rltNviView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nvi();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_phone, "method 'call'");
        rltPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields are reset makes a repeated unbind throw rather
        // than run again.
        GoDeliveryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tittle = null;
        target.mapView = null;
        target.dragHelper = null;
        target.btn_start = null;
        target.tv_tips = null;
        target.rlt_master = null;
        target.tv_location = null;
        target.img_start = null;
        target.tv_distance = null;
        target.tv_name = null;
        target.tv_client_address = null;
        target.tv_need = null;
        target.tv_mark = null;
        target.rlt_slide = null;

        // Each anonymous listener captures the final target, so removing them lets the activity be
        // released.
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rltNviView.setOnClickListener(null);
        rltNviView = null;
        rltPhoneView.setOnClickListener(null);
        rltPhoneView = null;
    }
}
