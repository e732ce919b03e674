/*
 * Runs the driver home screen: init requests permissions, sets up the drawer and the toolbar
 * message icon, starts periodic location and asks MainActivityModel for the order summary. Results
 * come back through onSuccess and onFail, which fill the counters and the order list in pageView
 * or show an empty or error page. Each successful location fix is handed to the model, and it is
 * also posted for orderId once setSendingId or an EventOrderId event has set that id. onResume and
 * pull-to-refresh fetch again only after the model has a location, and beforeDestroy releases the
 * model, the location client, the sound and the EventBus registration.
 */
package com.obmetia.iov.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.adapter.MainRecycleAdapter;
import com.obmetia.iov.driver.bean.CountBean;
import com.obmetia.iov.driver.bean.DestinationsBean;
import com.obmetia.iov.driver.bean.EventBusOutLogin;
import com.obmetia.iov.driver.bean.EventOrderId;
import com.obmetia.iov.driver.model.MainActivityModel;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.driver.view.TipsDialog;
import com.obmetia.iov.zyc.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the listener for location fixes, model results, list item clicks,
 * refresh, reload, paging and the support dialog, so every callback lands on this one object and
 * shares its fields.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener, MainActivityModel.MainInterface, MainRecycleAdapter.MainRecycleInterface, SwipyRefreshLayout.OnRefreshListener, LoadingView.OnBtnClickListener, PageView.PageViewInterface, TipsDialog.ClickTipsInterface {

    @BindView(R.id.myDrawer)
    DrawerLayout myDrawer;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.nav)
    RelativeLayout navigationView;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.rlt_main)
    RelativeLayout rlt_main;
    @BindView(R.id.tv_today_num)
    TextView tv_today_num;
    @BindView(R.id.tv_history_num)
    TextView tv_history_num;
    @BindView(R.id.tv_history_money_num)
    TextView tv_history_money_num;
    /**
     * Built in addMiddleTab; onSuccess swaps its icon between the has-message and no-message
     * images using the summary's message flag.
     */
    private ImageView img_msg;
    private MainActivityModel mainModel;
    private MainRecycleAdapter mainRecycleAdapter;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    TextView tv_name, tv_phone;
    ImageView img_head;
    /**
     * Time in milliseconds of the last chime start; voice compares against it to keep chimes at
     * least 10 seconds apart.
     */
    long time = 0L;
    MediaPlayer mMediaPlayer;
    /**
     * Set only when onFail gets the authorization-failure text; onReload checks it to choose
     * between sending the user back to login and fetching again.
     */
    String errorMsg = "";
    TextView tv_ys;
    LinearLayout ln_kf;
    TipsDialog tipsDialog;
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, and EventBus throws if the
        // same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void init() {
        // Runs before initLocation, so a permission result that arrives at once finds
        // mlocationClient still null and skips; initLocation starts location itself in that case.
        getPermission(); //获取权限
        // Must be created before setNavClick and initPager, since both call into the model.
        mainModel = new MainActivityModel(this, this);
        //侧边栏开关
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, myDrawer, toolBar, R.string.open, R.string.close);
        // Makes the toolbar drawer icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        myDrawer.addDrawerListener(actionBarDrawerToggle);

        // Besides adding the message icon, this sizes the drawer, so it must run before the drawer
        // is first shown.
        addMiddleTab();
        // Also makes the first getData call, so the first summary request is sent before initPager
        // attaches the refresh and reload listeners.
        setNavClick();
        initLocation();
        initPager(); //页面初始化
    }

    private void initPager() {
        //关联接口
        pageView.setPageViewInterface(this);
        //设置异常页面点击的接口
        pageView.setReLoadBtnListener(this);
        //刷新与加载的接口
        pageView.refreshLayout.setOnRefreshListener(this);

        //检查更新
        mainModel.checkUpdate(this);

        //判断头像地址是否为空，获取头像
        if(SharedPreferencesUtils.getUser(this)[4]==null || SharedPreferencesUtils.getUser(this)[4].length()==0) {
            // The avatar is fetched from the server only when the cached address (entry 4 of the
            // stored user) is null or empty; the result comes back through setHead.
            mainModel.getUser(this);
        }else{
            MyViewUtils.loadHead(SharedPreferencesUtils.getUser(this)[4],img_head,this);
        }

        //判断车牌是否为空，获取车牌
        if(SharedPreferencesUtils.getUser(this)[5]==null || SharedPreferencesUtils.getUser(this)[5].length()==0) {
            // The plate (entry 5 of the stored user) is fetched only when missing; setPlate then
            // stores it, so later launches skip this request.
            mainModel.getPlate(this);
        }else{
            MyUtils.logInformation("劳资的车牌:"+SharedPreferencesUtils.getUser(this)[5]);
        }
    }

    /**
     * 定位权限
     */
    private void getPermission() {
        // All six permissions are requested in one call; the subscriber does not read the granted
        // flag and (re)starts location whenever the client exists.
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES,
                        Manifest.permission.CAMERA
                )
                .subscribe(granted -> {
                    if (mlocationClient != null) {
                        mlocationClient.startLocation();// 启动定位
                    }
                });
    }

    /**
     * 定位初始化
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位参数
        //获取地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);

        // Network timeout for a location request is 20000 ms, that is 20 seconds.
        mLocationOption.setHttpTimeOut(20000);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Fixes repeat every 60000 ms, so onLocationChanged, and with it any postLocation upload,
        // runs about once a minute.
        mLocationOption.setInterval(60000);
        mlocationClient.setLocationOption(mLocationOption);

        mlocationClient.startLocation();  // 启动定位
    }

    /**
     * Toolba 消息 icon布局
     */
    public void addMiddleTab() {
        img_msg = new ImageView(this);
        img_msg.setBackgroundResource(R.mipmap.icon_no_msg);
        img_msg.setOnClickListener(v->{
            //点击进入消息
            openActivity(MessageActivity.class);

        });
        // Icon size and right margin come from dimension resources, and END with CENTER_VERTICAL
        // pins it to the toolbar's trailing edge.
        Toolbar.LayoutParams layoutParams_img = new Toolbar.LayoutParams((int)getResources().getDimension(R.dimen.msg_width), (int)getResources().getDimension(R.dimen.msg_height));
        layoutParams_img.gravity=Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams_img.rightMargin=(int)getResources().getDimension(R.dimen.msg_margin);
        toolBar.addView(img_msg, layoutParams_img);

        //设置侧标栏宽度为4/5
        ViewGroup.LayoutParams layoutParams = navigationView.getLayoutParams();
        // Multiplying before dividing keeps integer rounding small: a 1080 px wide screen gives
        // 1080 * 4 / 5 = 864 px for the drawer.
        layoutParams.width = MyViewUtils.getSystemWidth(getWindowManager()) * 4 / 5;
        navigationView.setLayoutParams(layoutParams);
    }

    /**
     * 设置侧边栏单个的点击
     */
    private void setNavClick() {

        // These drawer views are looked up by hand because only the drawer container itself is
        // bound by ButterKnife.
        tv_name = navigationView.findViewById(R.id.tv_name);
        tv_phone = navigationView.findViewById(R.id.tv_phone);
        img_head = navigationView.findViewById(R.id.img_head);
        tv_ys = navigationView.findViewById(R.id.ys);
        ln_kf = navigationView.findViewById(R.id.ln_kf);
        tv_ys.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_ys.getPaint().setAntiAlias(true);// 抗锯齿

        // Entry 0 of the stored user is shown as the name and entry 1 as the phone; updateUserInfo
        // reads the same entries on resume.
        tv_name.setText(SharedPreferencesUtils.getUser(this)[0]);
        tv_phone.setText(SharedPreferencesUtils.getUser(this)[1]);
        //司机信息
        RelativeLayout rlt_diver = navigationView.findViewById(R.id.rlt_diver);
        rlt_diver.setOnClickListener(v -> {
            openActivity(EditPersonActivity.class);
        });
        //我的订单
        RelativeLayout rlt_order = navigationView.findViewById(R.id.rlt_order);
        rlt_order.setOnClickListener(v -> {
            openActivity(MyOrderActivity.class);
        });
        //我的包裹
        RelativeLayout rlt_package = navigationView.findViewById(R.id.rlt_package);
        rlt_package.setOnClickListener(v -> {
            openActivity(PackageActivity.class);
        });
        //我的车辆
        RelativeLayout rlt_car = navigationView.findViewById(R.id.rlt_car);
        rlt_car.setOnClickListener(v -> {
            openActivity(MyCarActivity.class);
        });
        //设置
        RelativeLayout rlt_set = navigationView.findViewById(R.id.rlt_set);
        rlt_set.setOnClickListener(v -> {
            openActivity(SetActivity.class);
        });
        //隐私
        tv_ys.setOnClickListener(v -> {
            openActivity(PrivacyActivity.class);
        });
        //拨打客服
        tipsDialog = new TipsDialog(this);
        tipsDialog.initDialog("联系客服","000-00000000",this);
        ln_kf.setOnClickListener(v -> {
            tipsDialog.show();
        });
        mainModel.getData(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mainModel != null) {
            // All three checks must pass before fetching: the model exists, it already has a
            // location, and the first stored key entry is non-empty.
            if (mainModel.hasLocation()) {
                if(SharedPreferencesUtils.getKey(this)[0]!=null && SharedPreferencesUtils.getKey(this)[0].length()>0){
                    mainModel.getData(this);
                }
            }
        }
        // tv_name stays null until setNavClick has run, so this skips the refresh before the
        // drawer views are found.
        if(tv_name!=null){
            if(SharedPreferencesUtils.getKey(this)[0]!=null && SharedPreferencesUtils.getKey(this)[0].length()>0) {
                updateUserInfo();
            }
        }
    }

    /**
     * 更新全局的变量
     */
    private void updateUserInfo() {
        // Rereads the stored user so that changes saved while another screen was on top show in
        // the drawer.
        tv_name.setText(SharedPreferencesUtils.getUser(this)[0]);
        tv_phone.setText(SharedPreferencesUtils.getUser(this)[1]);
        MyViewUtils.loadHead(SharedPreferencesUtils.getUser(this)[4],img_head,this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick(R.id.img_receipt)
    void receipt() {
        //跳转回单
        openActivity(ReceiptActivity.class);
    }

    private String orderId;
    @Override
    public void openDetail(int orderId, int index, int status, CountBean.OrdersBean ordersBean) {

        // The cast requires getDestinations to return an ArrayList; any other List type would
        // throw ClassCastException here.
        ArrayList<DestinationsBean> datas = (ArrayList<DestinationsBean>) ordersBean.getDestinations();
        switch (status) {
            case 1:
                Bundle bundles = new Bundle();
                // orderId is passed as a string, and the list index travels under the key "type".
                bundles.putString("id",""+orderId);
                bundles.putInt("type", index);
                openActivity(GetOrderDetailActivity.class, bundles);
                //待提货
                break;
            case 5:
                //待签收
                Bundle bundle_sign = new Bundle();
                bundle_sign.putString("id", "" + ordersBean.getOrderId());
                bundle_sign.putString("orderNum", "" + ordersBean.getNumber());
                // Amounts are narrowed from double to float to fit the bundle values.
                bundle_sign.putFloat("total", (float) ordersBean.getTotalAmount());
                bundle_sign.putFloat("operator", (float) ordersBean.getOperatorAmount());
                bundle_sign.putBoolean("agency",ordersBean.isAgency());
                bundle_sign.putBoolean("agencyPay",ordersBean.isAgencyPay());
                bundle_sign.putFloat("agencyAmount",(float)ordersBean.getAgencyAmount());
                // The same order id goes in under both "id" and "orderId".
                bundle_sign.putString("orderId",""+ordersBean.getOrderId());
                Intent intent = new Intent(this, FirmOrderActivity.class);
                intent.putParcelableArrayListExtra("list", datas);
                intent.putExtras(bundle_sign);
                startActivity(intent);
                break;
            case 2:
            case 3:
            case 4:
                // More than two destinations means a multi-stop run: three destinations with
                // status 3 open UnionSheetActivity, while two open GoDeliveryActivity.
                if(ordersBean.getDestinations().size() > 2){ //多点运输
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", ordersBean);
                    openActivity(UnionSheetActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", ordersBean);
                    openActivity(GoDeliveryActivity.class, bundle);
                }
                //待配送
                break;
            default:
                break;
        }
    }
    /**
     * 设置配送点的id
     */
    @Override
    public void setSendingId(String deliveryId) {
        // This is the delivery id that onLocationChanged uploads the driver's position for; an
        // EventOrderId event can also overwrite it.
        orderId=deliveryId;
    }
    @Override
    public void onReload() {
        // After an authorization failure the reload button, relabelled by onFail, opens login,
        // clears stored preferences and closes this screen; any other error just fetches again.
        if (errorMsg.equals("授权失败")) {
            openActivity(LoginActivity.class);
            SharedPreferencesUtils.deleteSharedPreferences(this);
            finish();
        } else {
            mainModel.getData(this);
        }

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (mainModel.hasLocation()) {
            mainModel.getData(this);
        } else {
            // Without a location the summary is not fetched; location is restarted instead, and
            // loadSuccess ends the refresh state.
            mlocationClient.stopLocation();
            mlocationClient.startLocation();
            pageView.loadSuccess();
        }
    }

    /**
     * 获取数据成功
     *
     * @param countBean
     */
    @Override
    public void onSuccess(CountBean countBean) {
        // The result can arrive after the views have been cleared, so nothing is touched when
        // pageView is null.
        if (pageView == null) {
            return;
        }
        pageView.loadSuccess();
        // The home list is set up as a single page.
        pageView.setTotalPage(1, 1);
        if (countBean != null) {
            tv_today_num.setText("" + countBean.getToday());
            tv_history_num.setText("" + countBean.getTotal());
            tv_history_money_num.setText(""+countBean.getAmount());
            // The adapter is created and attached on the first successful result only; later
            // results reuse it through setData.
            if (mainRecycleAdapter == null) {
                mainRecycleAdapter = new MainRecycleAdapter(this);
                pageView.setRecyclerViewAdapter(MyViewUtils.getLinearLayoutManager(this), mainRecycleAdapter);
            }
            if (countBean.isMsgflag()){ //有消息
                img_msg.setBackgroundResource(R.mipmap.icon_has_msg);
            }else{
                img_msg.setBackgroundResource(R.mipmap.icon_no_msg);
            }
            mainRecycleAdapter.setData(countBean);
            //如果数据为空，页面显示为图片
            if (countBean.getOrders().size() == 0){
                pageView.loadingView.mLoadDataBtn.setText("刷新订单");
                pageView.loadEmpty("您暂无可配送订单~\n点击下方按钮可接新订单",true,R.mipmap.icon_no_order, (int) getResources().getDimension(R.dimen.order_logo_w), (int) getResources().getDimension(R.dimen.order_logo_h));
            }else{ //有数据，判断是否有待提货的订单
                boolean getOrder = false;
                // Any order with status 1 (waiting for pickup) sets the flag, and one chime then
                // plays for the whole list.
                for (CountBean.OrdersBean orderBean : countBean.getOrders()){
                    if (orderBean.getStatus() == 1){ //待提货
                        getOrder = true;
                    }
                }
                if (getOrder){
                    voice();
                }
            }
        } else {
            pageView.loadFail("数据有误,请稍后再试", true);
        }
    }
    public void voice(){
        // The first call creates the player and plays at once; later calls replay only if 10
        // seconds have passed since the last start, so results at 0 s, 6 s and 12 s chime at 0 s
        // and 12 s.
        long mTime = System.currentTimeMillis();
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.ding);
            mMediaPlayer.start();
            time = System.currentTimeMillis();
        } else if (mTime - time >= 10 * 1000) {
            mMediaPlayer.start();
            time = System.currentTimeMillis();
        }
    }

    /**
     * 获取数据失败
     *
     * @param errorMsg
     */
    @Override
    public void onFail(String errorMsg) {
        if (pageView == null) {
            return;
        }
        // A one-shot pre-draw listener stops the refresh spinner just before the next draw and
        // then removes itself; returning false cancels that one frame.
        pageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                pageView.setRefreshing(false);
                pageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // Only the authorization failure is kept in errorMsg, because onReload needs it to choose
        // between login and another fetch.
        if (errorMsg.equals("授权失败")) {
            this.errorMsg = errorMsg;
            pageView.loadingView.mLoadDataBtn.setText("重新登陆");
            pageView.loadFail(errorMsg, true);
        } else {
            pageView.loadFail(errorMsg, true);
        }
    }

    @Override
    public void loadData(int page) {

    }

    @Override
    public void setHead(String imageUrl) {
        // Callback for the avatar request made in initPager.
        MyViewUtils.loadHead(imageUrl,img_head,this);

    }

    @Override
    public void setPlate(String plate) {
        // Saves the plate returned by the request made in initPager, so the next launch finds it
        // stored.
        SharedPreferencesUtils.changePlate(plate,this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Only successful fixes are used, and the model receives each one before any upload is
            // attempted.
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mainModel.setLocation(location.getLatitude(), location.getLongitude(),this);
                if (this.orderId != null) {
                    if (this.orderId.length() > 0) {
                        //上传司机的经纬度
                        mainModel.postLocation(this.orderId, location.getLongitude(), location.getLatitude(),this);
                    }
                }
            }
        }
    }



    /**
     * 退出登录，销毁当前activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusOutLogin bean) {
        // Closes this screen when another part of the app posts a logout event.
        finish();
    }

    /**
     * 获取到配送点ID
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventOrderId bean) {
        this.orderId=bean.getOrderId();
    }

    /**
     * 当前页面销毁，销毁各种资源
     */
    @Override
    public void beforeDestroy() {
        // Resources are released in order: model, location client, media player, EventBus;
        // mlocationClient is not null-checked, so init must have run.
        super.beforeDestroy();
        if (mainModel != null) {
            mainModel.dispose();
        }
        mlocationClient.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
    }
    }

    @Override
    public void clickTipsButton() {
        // Dials the number in the kp_phone resource; if CALL_PHONE is not granted it returns early
        // and the dialog stays open.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + getString(R.string.kp_phone));
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent); //开始拨打
        tipsDialog.dismiss();
    }
}
