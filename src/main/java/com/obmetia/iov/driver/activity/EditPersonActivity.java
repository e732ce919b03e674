/*
 * Shows the driver's profile. init fills the name and avatar from the locally stored user array,
 * then getUserInfo asks the server and overwrites name, phone and avatar when it answers. The
 * phone row is filled in onResume rather than init, so it runs after init on first start and again
 * whenever the screen comes back. Clicks reach back and newPhone through the binding that
 * BaseActivity creates before calling init.
 */
package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmetia.iov.driver.bean.UserBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

/**
 * 司机信息: the stored name, phone and avatar, then the server's; the phone row opens
 * NewPhoneActivity.
 */
public class EditPersonActivity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_person);
    }

    @Override
    public void init() {
        tv_tittle.setText("司机信息");
        // Entry 0 of the stored user feeds the name and entry 4 the avatar. The stored avatar is
        // passed as it is, while the server's avatar below gets RetrofitFactory.imgUrl put in
        // front.
        tv_name.setText(SharedPreferencesUtils.getUser(this)[0]);
        MyViewUtils.loadHead(SharedPreferencesUtils.getUser(this)[4], img_head, this);
        getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone may have been changed in NewPhoneActivity.
        tv_phone.setText(SharedPreferencesUtils.getUser(this)[1]);
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.rlt_phone)
    void newPhone() {
        openActivity(NewPhoneActivity.class);
    }

    /**
     * 获取司机信息
     */
    public void getUserInfo() {
        // The request is keyed by entry 0 of the stored key array and composed with
        // RxSchedulers.lifecycle(this). On failure or error the locally stored values shown
        // earlier stay in place.
        RetrofitFactory.getInstance()
                .getUserInfo(SharedPreferencesUtils.getKey(this)[0])
                .compose(RxSchedulers.compose())
                .compose(RxSchedulers.lifecycle(this))
                .subscribe(new BaseObserver<UserBean>(this) {
                    @Override
                    public void onSuccess(UserBean data) {
                        tv_name.setText(data.getNickName());
                        tv_phone.setText(data.getMobile());
                        MyViewUtils.loadHead(RetrofitFactory.imgUrl + data.getAvatar(), img_head, EditPersonActivity.this);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        MyUtils.showToast(EditPersonActivity.this, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        MyUtils.showToast(EditPersonActivity.this, msg);
                    }
                });
    }
}
