/*
 * Signs off a delivery. init shows the order number, amounts and stops from the launching intent,
 * and each of the three image slots starts a picture pick whose file comes back through
 * onActivityResult to FirmOrderActivityModel.upLoadPicture. The model reports progress, success or
 * failure per slot through the FirmOrderInterface callbacks, which turn slot number 1 to 3 into
 * index 0 to 2 of pics, imgs and tvProgress. confirm sends whatever paths pics holds at that
 * moment.
 */
package com.obmetia.iov.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.obmetia.iov.driver.adapter.AddressRecycleAdapter;
import com.obmetia.iov.driver.bean.BaseBean;
import com.obmetia.iov.driver.model.FirmOrderActivityModel;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.zyc.R;


import okhttp3.ResponseBody;

/**
 * 签收: the order's amounts and stops, up to three photos uploaded one per slot, and 确认, which has
 * the server finish the order with the uploaded photo paths.
 */
public class FirmOrderActivity extends BaseActivity implements FirmOrderActivityModel.FirmOrderInterface {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.rlt_agency)
    RelativeLayout rlt_agency;
    @BindView(R.id.tv_agency_value)
    TextView tv_agency_value;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.tv_progress_1)
    TextView tv_progress_1;
    @BindView(R.id.tv_progress_2)
    TextView tv_progress_2;
    @BindView(R.id.tv_progress_3)
    TextView tv_progress_3;

    private FirmOrderActivityModel firmOrderActivityModel;
    private String orderId;
    //上传后的图片地址,下标为 type-1
    private String[] pics = new String[3];
    /**
     * Built in init in slot order, so imgs[type - 1] and tvProgress[type - 1] are the views of
     * slot type; for example, type 3 gives img_3 and tv_progress_3.
     */
    private ImageView[] imgs;
    private TextView[] tvProgress;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_firm_order);
    }

    @Override
    public void init() {
        tv_tittle.setText("签收确认");
        imgs = new ImageView[]{img_1, img_2, img_3};
        tvProgress = new TextView[]{tv_progress_1, tv_progress_2, tv_progress_3};
        firmOrderActivityModel = new FirmOrderActivityModel(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        tv_order_num.setText("订单编号:" + intent.getStringExtra("orderNum"));
        // The float extra, 0 when absent, is turned into text by string concatenation (12.5f
        // becomes "12.5") before MyUtils.getRealNumberValue formats it.
        tv_total.setText("￥" + MyUtils.getRealNumberValue(intent.getFloatExtra("total", 0) + ""));
        tv_operator.setText("￥" + MyUtils.getRealNumberValue(intent.getFloatExtra("operator", 0) + ""));
        if (intent.getBooleanExtra("agency", false)) {
            rlt_agency.setVisibility(View.VISIBLE);
            tv_agency_value.setText("￥" + MyUtils.getRealNumberValue(intent.getFloatExtra("agencyAmount", 0) + ""));
        }
        AddressRecycleAdapter addressRecycleAdapter = new AddressRecycleAdapter();
        addressRecycleAdapter.setCanClick(false);
        addressRecycleAdapter.setShowDistance(false);
        addressRecycleAdapter.setData(intent.getParcelableArrayListExtra("list"));
        recyclerView.setLayoutManager(MyViewUtils.getLinearLayoutManager(this));
        recyclerView.setAdapter(addressRecycleAdapter);
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.img_1)
    void selectOne() {
        firmOrderActivityModel.SelectPicture(img_1, this, 1);
    }

    @OnClick(R.id.img_2)
    void selectTwo() {
        firmOrderActivityModel.SelectPicture(img_2, this, 2);
    }

    @OnClick(R.id.img_3)
    void selectThree() {
        firmOrderActivityModel.SelectPicture(img_3, this, 3);
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // The server takes the uploaded paths joined with ",", e.g. "upload/a.jpg,upload/b.jpg".
        StringBuilder paths = new StringBuilder();
        // Slots that never uploaded successfully stay null and are skipped, so pics {"a", null,
        // "c"} gives "a,c" and no photos gives an empty string.
        for (String pic : pics) {
            if (pic != null) {
                paths.append(paths.length() == 0 ? "" : ",").append(pic);
            }
        }
        firmOrderActivityModel.confirmOrder(this, orderId, paths.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with data for request code 188 is handled; a cancelled pick or
        // any other request changes nothing.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK && data != null) {
            String path = PictureSelector.obtainPath(this, data);
            if (path != null) {
                // The slot number comes from PictureSelector.obtainType() rather than from this
                // screen. It later indexes the three slot arrays, so it must be 1, 2 or 3.
                firmOrderActivityModel.upLoadPicture(path, PictureSelector.obtainType());
            }
        }
    }

    @Override
    public void confirmSuccess() {
        MyUtils.showToast(this, "签收成功");
        // Home is below the delivery screens: back to it, closing everything above it.
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward and the
        // screens above it are closed instead of a new home being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void confirmFail(String message) {
        MyUtils.showToast(this, message);
    }

    @Override
    public void upLoadSuccess(ResponseBody responseBody, int type) {
        // The answer is the server's envelope whose data is the stored picture's path.
        BaseBean<String> bean = BaseBean.upload(responseBody);
        // A null envelope or any code other than 200 counts as a failed upload for the same slot,
        // with a fixed message when there is no envelope.
        if (bean == null || bean.getCode() != 200) {
            upLoadFail(bean == null ? "上传失败" : bean.getMessage(), type);
            return;
        }
        // For example, type 2 stores the path at pics[1], clears tv_progress_2 and shows the
        // picture in img_2 from imgUrl plus the path. A later upload to the same slot replaces it.
        pics[type - 1] = bean.getData();
        tvProgress[type - 1].setText("");
        MyViewUtils.initNormalImage(RetrofitFactory.imgUrl + bean.getData(), imgs[type - 1], this, false);
    }

    @Override
    public void upLoadFail(String message, int type) {
        // A failed upload leaves pics untouched, so a path uploaded earlier for this slot is still
        // sent on confirm.
        tvProgress[type - 1].setText("上传失败");
        MyUtils.showToast(this, message);
    }

    @Override
    public void upLoading(int progress, int type) {
        tvProgress[type - 1].setText(progress + "%");
    }
}
