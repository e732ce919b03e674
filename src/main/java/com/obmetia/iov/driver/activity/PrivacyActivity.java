/*
 * Shows a fixed privacy page from the app package in a WebView under a title, with a back button
 * that closes it.
 */
package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmetia.iov.zyc.R;

/**
 * 隐私政策: the privacy page shipped in the app's assets.
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView webView;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy);
    }

    @Override
    public void init() {
        tv_tittle.setText("隐私政策");
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }
}
