// Stand-in for the maker's own httploadingview LoadingView (never published): a layer over a screen's content for loading, empty and error states.
package com.obmetia.httploadingview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends FrameLayout {

    public interface OnBtnClickListener {
        void onReload();
    }

    public Button mLoadDataBtn;
    private ProgressBar mProgressBar;
    private LinearLayout mContentLayout;
    private ImageView mImageView;
    private TextView mMessageTv;
    private OnBtnClickListener onBtnClickListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mImageView = new ImageView(context);
        mContentLayout.addView(mImageView);
        mMessageTv = new TextView(context);
        mMessageTv.setGravity(Gravity.CENTER);
        mMessageTv.setTextColor(Color.GRAY);
        mMessageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentLayout.addView(mMessageTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLoadDataBtn = new Button(context);
        mLoadDataBtn.setText("重新加载");
        mLoadDataBtn.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onReload();
            }
        });
        mContentLayout.addView(mLoadDataBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mContentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /** Shows the layer with a spinner. */
    public void loading() {
        // while loading the layer takes the touches; an empty or error page lets a pull reach the list
        setClickable(true);
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    /** Hides the layer, so the content shows. */
    public void success() {
        setVisibility(View.GONE);
    }

    /** Shows the message, and the button when showButton is true. */
    public void empty(String message, boolean showButton) {
        show(message, showButton);
        mImageView.setVisibility(View.GONE);
    }

    /** Shows an image of width x height pixels above the message, and the button when showButton is true. */
    public void keepImage(String message, boolean showButton, int imageRes, int width, int height) {
        show(message, showButton);
        mImageView.setImageResource(imageRes);
        mImageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mImageView.setVisibility(View.VISIBLE);
    }

    private void show(String message, boolean showButton) {
        setClickable(false);
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mMessageTv.setText(message);
        mLoadDataBtn.setVisibility(showButton ? View.VISIBLE : View.GONE);
    }
}
