/*
 * Connects LoginActivity's three view fields (edt_user, edt_password, tvVersion) and its three
 * click handlers (login, register, forget) to the layout, and undoes this in unbind. Each click
 * view gets a debouncing listener that forwards to the matching activity method. That view is kept
 * in a field so unbind can detach it.
 */
package com.obmetia.iov.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmetia.iov.zyc.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View btnLoginView;
    private View tvRegisterView;
    private View tvForgetView;

    /**
     * Searches the whole window from its decor view; the layout must be set before this runs, or
     * the required lookups throw.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Missing ids or views of the wrong class throw IllegalStateException naming the quoted field
     * or method.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.edt_user = Utils.findRequiredViewAsType(source, R.id.edt_user, "field 'edt_user'", EditText.class);
        target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        View view;
        // The three click targets are click-only: no activity field receives them, which matches
        // the @OnClick methods that have no @BindView field.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forget'");
        tvForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forget();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling this.target first means a second unbind throws IllegalStateException.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_user = null;
        target.edt_password = null;
        target.tvVersion = null;

        // The listeners capture the activity, so they are removed along with the kept views.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvForgetView.setOnClickListener(null);
        tvForgetView = null;
    }
}
