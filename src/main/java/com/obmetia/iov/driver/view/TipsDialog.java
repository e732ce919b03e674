/*
 * Builds a fixed-width tips dialog entirely in code: a title row with a centred title and a close
 * image at the end, a body text, and one confirm button. initDialog fills in the texts and wires
 * the button to a ClickTipsInterface callback. The close image dismisses the dialog, but the
 * button only runs the callback, so closing after a confirm is left to the callback.
 */
package com.obmetia.iov.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tips dialog: a title, a text, one button that calls ClickTipsInterface and a close image that
 * dismisses it. Its views are built in code.
 */
public class TipsDialog extends Dialog {

    /**
     * Public so callers and tests can reach the views directly; the job tests click button this
     * way.
     */
    public Button button;
    public ImageView img_cancel;
    private TextView tv_title;
    private TextView tv_content;

    public TipsDialog(Context context) {
        super(context);
        // Android requires window features to be requested before content is set, so this comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        FrameLayout top = new FrameLayout(context);
        tv_title = new TextView(context);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        top.addView(tv_title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        img_cancel = new ImageView(context);
        img_cancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        img_cancel.setOnClickListener(v -> dismiss());
        // The title is centred in the same frame, so a long title can run under this 32 dp close
        // image.
        top.addView(img_cancel, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(top);

        tv_content = new TextView(context);
        tv_content.setTextColor(Color.DKGRAY);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_content.setPadding(0, padding, 0, padding);
        root.addView(tv_content);

        button = new Button(context);
        // The button label is fixed here; initDialog sets only the title and content.
        button.setText("确定");
        root.addView(button);

        // Width 300 dp with height from content: 600 px at density 2.
        setContentView(root, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background means only the white root is seen, not the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private int dp(int value) {
        // The product is truncated, e.g. 16 dp at density 1.5 gives 24 px, and 300 dp at 1.33
        // gives 399 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public void initDialog(String title, String content, ClickTipsInterface clickTipsInterface) {
        tv_title.setText(title);
        tv_content.setText(content);
        // Until initDialog runs, the button has no listener. Each call replaces the previous
        // callback.
        button.setOnClickListener(v -> clickTipsInterface.clickTipsButton());
    }

    public interface ClickTipsInterface {
        void clickTipsButton();
    }
}
