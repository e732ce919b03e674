/*
 * Shows one freight order to a driver before acceptance: its stops, contacts, requirements, price
 * and a truck route drawn on an AMap map. init sets up the map, starts a one-shot location fix and
 * asks the model for the enterprise service phone. Each successful fix stores lat/lng and asks the
 * model for the order at that position; onSuccess copies the result into countBeen, fills the
 * views and starts an asynchronous truck route search whose result arrives in
 * onTruckRouteSearched. Accepting goes through the model, and onAcceptOrderSuccess forwards
 * countBeen to the next screen.
 */
package com.obmetia.iov.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.adapter.AddressRecycleAdapter;
import com.obmetia.iov.driver.bean.CountBean;
import com.obmetia.iov.driver.bean.DestinationsBean;
import com.obmetia.iov.driver.bean.EnterpriseBean;
import com.obmetia.iov.driver.bean.OrderDetailBean;
import com.obmetia.iov.driver.model.GetOrderDetailActivityModel;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.HiddenAnimUtils;
import com.obmetia.iov.driver.utils.MyTimeUtils;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.utils.TruckRouteColorfulOverLay;
import com.obmetia.iov.zyc.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GetOrderDetailActivity extends BaseActivity implements LoadingView.OnBtnClickListener, RouteSearch.OnTruckRouteSearchListener,
        AMapLocationListener, GetOrderDetailActivityModel.OrderDetailActivityModelInterface {

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_commit_time)
    TextView tv_commit_time;
    @BindView(R.id.tv_count_value)
    TextView tv_count_value;
    @BindView(R.id.ln_detail)
    LinearLayout ln_detail;
    @BindView(R.id.img_skip)
    ImageView img_skip;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_contact_value)
    TextView tv_contact_value;
    @BindView(R.id.route_map)
    MapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_accept_value)
    TextView tv_accept_value;
    @BindView(R.id.tv_ask_value)
    TextView tv_ask_value;
    @BindView(R.id.tv_mark_value)
    TextView tv_mark_value;
    @BindView(R.id.tv_use_value)
    TextView tv_use_value;
    @BindView(R.id.tv_model_value)
    TextView tv_model_value;

    @BindView(R.id.rlt_more)
    RelativeLayout rlt_more;
    @BindView(R.id.btn_right)
    ImageView btn_right;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    private AMap aMap;

    /**
     * Created in init; its callbacks come back through the OrderDetailActivityModelInterface
     * methods of this activity.
     */
    GetOrderDetailActivityModel orderDetailActivityModel;


    private TruckRouteRestult truckRouteResult;
    private RouteSearch mRouteSearch;
    /**
     * Height passed to HiddenAnimUtils when the detail scroll view is toggled open; read from
     * R.dimen.hide_view in init.
     */
    int hideHeight;
    /**
     * Starts true; skip flips it before animating, and clickLocation forces it to false.
     */
    boolean isOpen = true;
    public String id;
    /**
     * Read from the intent with default 1 and copied into countBeen, where the value 2 shows the
     * more-options button.
     */
    public int type;
    /**
     * These start empty so the call buttons show a toast until onGetEnterpriseSuccess or onSuccess
     * fill them.
     */
    public String serviceNum = "";
    public String sendNum = "";
    public String acceptNum = "";

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Start, end and pass-point markers added by searchRouteResult, so they can be taken off the
     * map before the next search.
     */
    private List<Marker> markers = new ArrayList<>();
    private TruckRouteColorfulOverLay mTruckRouteOverlay;

    private MyLocationStyle myLocationStyle;

    /**
     * Both stay 0 until the first successful location fix; clickLocation treats a latitude of 0 as
     * having no position.
     */
    private double lat, lng;
    /**
     * Holds the order in the form passed to the next screen; filled by initOrderBean and read by
     * every display and accept step.
     */
    private CountBean.OrdersBean countBeen;
    /**
     * Index 0 holds the plate province and index 1 the plate number, both sent with each truck
     * route query.
     */
    private String[] plate = new String[2];

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_order_detail);
    }

    @Override
    public void init() {
        // The stored value is split into its first character and the rest, so the first character
        // is sent as the plate province and the remainder as the plate number. A driver with no
        // plate stored (a new driver's car has none) sends none.
        if (SharedPreferencesUtils.getUser(this)[5].length() > 0) {
            plate[0] = SharedPreferencesUtils.getUser(this)[5].substring(0, 1);
            plate[1] = SharedPreferencesUtils.getUser(this)[5].substring(1, SharedPreferencesUtils.getUser(this)[5].length());
        }
        // Replaced with an empty bean before any data arrives, so the accept and display code
        // always has an object to read.
        countBeen = new CountBean.OrdersBean();
        tv_tittle.setText("订单详情");
        recyclerView.setLayoutManager(MyViewUtils.getLinearLayoutManager(this));
        hideHeight = (int) getResources().getDimension(R.dimen.hide_view);
        // Also starts the one-shot location fix, whose success is what triggers the order request.
        initMap();
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        orderDetailActivityModel = new GetOrderDetailActivityModel(this);
        //初始化加载布局
        loadingView.setBackgroundColor(getResources().getColor(R.color.white));
        loadingView.setOnBtnClickListener(this);
        loadingView.loading();
        // Only the service phone is requested here; the order itself is fetched from
        // onLocationChanged once a position is known.
        orderDetailActivityModel.getService(this);
    }


    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }


    @OnClick({R.id.img_skip})
    void skip() {
        // The flag is flipped first, so the first tap (from true) passes 0 and the next passes
        // hideHeight.
        isOpen = !isOpen;
        if (isOpen) {
            HiddenAnimUtils.newInstance(this, scrollView, hideHeight).toggle();
        } else {
            HiddenAnimUtils.newInstance(this, scrollView, 0).toggle();
        }
    }

    @OnClick(R.id.btn_right)
    void more() {
        initPopup();
    }

    //我的位置
    @OnClick(R.id.img_location)
    void clickLocation() {
        // Before any fix lat is 0, so the camera is not moved to (0, 0) and a toast is shown
        // instead.
        if (lat != 0) {
            isOpen = false;
            HiddenAnimUtils.newInstance(this, scrollView, 0).toggle();
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        } else {
            MyUtils.showToast(this, "无法定位");
        }
    }

    @OnClick(R.id.btn_accept)
    void accept() {
        orderDetailActivityModel.acceptOrder(id, this);
    }


    @OnClick(R.id.img_call_send)
    void callContact() {
        if (sendNum != null && sendNum.length() > 0) {
            call(sendNum);
        } else {
            MyUtils.showToast(this, "无法联系发货人");
        }
    }


    @OnClick(R.id.img_call_accept)
    void callAccept() {
        if (acceptNum != null && acceptNum.length() > 0) {
            call(acceptNum);
        } else {
            MyUtils.showToast(this, "无法联系收货人");
        }
    }

    private void call(String num) {
        // A single item is emitted per tap; ensureEach requests CALL_PHONE and the subscriber
        // opens the dialler for each emitted permission result.
        Observable.create(emitter -> emitter.onNext("")).compose(RxSchedulers.lifecycle(this))
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(rxPermissions.ensureEach(Manifest.permission.CALL_PHONE))
                .subscribe(
                        permission -> {
                            // ACTION_DIAL fills the dialler with the number but leaves placing the
                            // call to the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });
    }

    /**
     * 初始化地图*
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Rotation and tilt are turned off so the route stays north-up and flat.
        aMap.setMapType(AMap.MAP_TYPE_NAVI);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setOnTruckRouteSearchListener(this);
        setLocationMap();
    }


    private void setLocationMap() {
        myLocationStyle = new MyLocationStyle();
        // Fully transparent stroke and fill hide the accuracy circle, leaving only the car icon at
        // the position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.interval(20000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        initLocation();
    }

    private void initLocation() {
        /**
         * 初始化定位
         */
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(20000);
        // One fix per startLocation call; onResume calls startLocation again, so each return to
        // the screen re-locates and re-fetches the order.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * 开始搜索路线
     *
     * @param mode 路线规划策略
     */
    public void searchRouteResult(int mode, List<DestinationsBean> locations) {
        // A route needs a start and an end, so with zero or one stop nothing is drawn and no
        // search is made.
        if (locations.size() <= 1)
            return;
        // Old markers are removed from the map before new ones are added, so a repeated fetch does
        // not stack markers.
        for (Marker marker : markers) {
            marker.remove();
        }
        List<LatLonPoint> passPoints = new ArrayList<>();
        // Only the inner stops become pass points; with four stops, index 0 is the start, index 3
        // the end, and indexes 1 and 2 are passed through.
        for (int i = 0; i < locations.size(); i++) {
            if (i != 0 && i != locations.size() - 1) {
                passPoints.add(new LatLonPoint(locations.get(i).getLat(), locations.get(i).getLng()));
            }
        }
        if (passPoints.size() > 0)
            setPassMarker(passPoints);
        // The first and last stops of the list become the route's origin and destination.
        LatLonPoint startPoint = new LatLonPoint(locations.get(0).getLat(), locations.get(0).getLng()),
                endPoint = new LatLonPoint(locations.get(locations.size() - 1).getLat(), locations.get(locations.size() - 1).getLng());
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // 设置车牌号码与省份
        fromAndTo.setPlateNumber(plate[1]);
        fromAndTo.setPlateProvince(plate[0]);
        setFromAndEndMarker(startPoint, endPoint);
        // The truck dimensions and weights set below are fixed values for every order, not taken
        // from the order or the driver.
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, mode, passPoints, RouteSearch.TRUCK_SIZE_MEDIUM);
        // 设置车轴数 2轴
        query.setTruckAxis(2f);
        // 设置车辆高度 3.3米
        query.setTruckHeight(3.3f);
        // 设置车辆宽度 2.3米
        query.setTruckWidth(2.3f);
        // 设置车辆载重  7.5吨
        query.setTruckLoad(7.5f);
        //设置车辆总重  7.5吨
        query.setTruckWeight(7.5f);
        // 设置车辆大小 3为中型货车
        query.setTruckSize(RouteSearch.TRUCK_SIZE_MEDIUM);
        // The result is delivered to onTruckRouteSearched, registered as listener in initMap.
        mRouteSearch.calculateTruckRouteAsyn(query);
    }

    private void setFromAndEndMarker(LatLonPoint start, LatLonPoint end) {
        Marker startMarker = aMap.addMarker(new MarkerOptions()
                .position(MyUtils.convertToLatLng(start))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)));
        startMarker.setClickable(false);
        Marker endMarker = aMap.addMarker(new MarkerOptions()
                .position(MyUtils.convertToLatLng(end))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end)));
        endMarker.setClickable(false);
        markers.add(startMarker);
        markers.add(endMarker);
    }


    private void setPassMarker(List<LatLonPoint> list) {
        for (LatLonPoint item : list) {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(MyUtils.convertToLatLng(item))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_pass)));
            marker.setClickable(false);
            markers.add(marker);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs its own lifecycle calls forwarded; here and in onResume, onPause,
        // onSaveInstanceState and beforeDestroy.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Null check because location may not have been initialised yet; restarting triggers a new
        // one-shot fix and thus a fresh order request.
        if (null != mlocationClient) {
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void beforeDestroy() {
        super.beforeDestroy();
        mapView.onDestroy();
        // Releases the map and the location client when the screen goes away.
        mlocationClient.onDestroy();
    }


    @Override
    public void onTruckRouteSearched(TruckRouteRestult result, int errorCode) {
        // Any error code, null result or empty path list leaves the map without a route and shows
        // no message.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    this.truckRouteResult = result;
                    // Only the first returned path is drawn, even when the search returns several.
                    final TruckPath truckPath = this.truckRouteResult.getPaths().get(0);
                    if (truckPath == null) {
                        return;
                    }
                    // The previous search's route comes off the map before the new one is drawn.
                    if (mTruckRouteOverlay != null) {
                        mTruckRouteOverlay.removeFromMap();
                    }
                    mTruckRouteOverlay = new TruckRouteColorfulOverLay(this,
                            aMap,
                            truckPath,
                            this.truckRouteResult.getStartPos(),
                            this.truckRouteResult.getTargetPos(),
                            null);
                    mTruckRouteOverlay.setIsColorfulline(true);
                    mTruckRouteOverlay.addToMap();
                    // Moves the camera so the whole route fits on screen, replacing the position
                    // set in onLocationChanged.
                    mTruckRouteOverlay.zoomToSpan();
                }
            }
        }
    }


    @Override
    public void onSuccess(OrderDetailBean orderDetailBean) {
        // A null body counts as a failure and shows the error image without a retry button.
        if (orderDetailBean != null) {
            loadingView.success();
            initOrderBean(orderDetailBean);
            // The route and the stop list are only built when the order has destinations.
            if (countBeen.getDestinations() != null) {
                searchRouteResult(RouteSearch.TRUCK_AVOID_CONGESTION, countBeen.getDestinations());
                AddressRecycleAdapter addressRecycleAdapter = new AddressRecycleAdapter();
                addressRecycleAdapter.setCanClick(false);
                addressRecycleAdapter.setData(countBeen.getDestinations());
                recyclerView.setAdapter(addressRecycleAdapter);
            }
            tv_contact_value.setText(MyUtils.getRealValue(countBeen.getLinkman()) + "(" + MyUtils.getRealValue(countBeen.getPhone()) + ")");
            tv_accept_value.setText(MyUtils.getRealValue(countBeen.getConsignee()) + "(" + MyUtils.getRealValue(countBeen.getConsigneephone()) + ")");
            String preOrder = "";
            // Urgency 1 and 2 add a label after the use time; any other value adds nothing.
            switch (countBeen.getUrgency()) {
                case 1:
                    preOrder = "(预约)";
                    break;
                case 2:
                    preOrder = "(紧急)";
                    break;
            }

            StringBuilder extras = new StringBuilder();
            // Extras are joined with a vertical bar: ["A", "B", "C"] gives "A|B|C", and an empty
            // list gives "" and the placeholder text.
            for (String extra : countBeen.getExtras()) {
                if (extras.length() == 0)
                    extras.append(extra);
                else {
                    extras.append("|").append(extra);
                }
            }
            String extrasFinal = extras.toString(), customer = countBeen.getCustomerRemark();
            if (customer == null)
                customer = "";
            tv_ask_value.setText(extrasFinal.length() == 0 ? "货主无额外要求" : extrasFinal);
            // A missing or empty customer remark is shown as "~".
            tv_mark_value.setText(customer.length() == 0 ? "~" : customer);
            tv_use_value.setText(MyTimeUtils.stampToTime(countBeen.getTime() + "") + "  " + preOrder);
            tv_model_value.setText(MyUtils.getRealValue(countBeen.getCarType()));
            tv_order_num.setText("订单编号:" + countBeen.getNumber());
            tv_commit_time.setText("发布时间:" + MyTimeUtils.stampToTime(countBeen.getCreateTime() + ""));
            tv_count_value.setText("￥" + MyUtils.getRealNumberValue(countBeen.getFutureAmount() + ""));
            // These numbers are what the call buttons later dial.
            sendNum = countBeen.getPhone();
            acceptNum = countBeen.getConsigneephone();
            // The type from the intent, stored in countBeen, decides whether the more-options
            // entry is visible.
            if (countBeen.getType() == 2) {
                rlt_more.setVisibility(View.VISIBLE);
            } else {
                rlt_more.setVisibility(View.GONE);
            }
        } else {
            loadingView.keepImage("哦豁,技术故障暂时无法查看~", false, R.mipmap.icon_no_order,
                    (int) getResources().getDimension(R.dimen.order_logo_w),
                    (int) getResources().getDimension(R.dimen.order_logo_h));
        }
    }

    @Override
    public void onFail(String msg) {
        // The true flag shows a retry button; pressing it reaches onReload.
        loadingView.empty(msg, true);
    }


    @Override
    public void onAcceptOrderSuccess() {
        // An order with more than two stops opens UnionSheetActivity; otherwise it opens
        // GoDeliveryActivity. Either way the status passed on is 2, which replaces the 1 set in
        // initOrderBean. An order without a stop list opens neither, and the screen only closes.
        if (countBeen.getDestinations() != null && countBeen.getDestinations().size() > 2) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("order", countBeen);
            countBeen.setStatus(2);
            openActivity(UnionSheetActivity.class, bundle);
        } else if (countBeen.getDestinations() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("order", countBeen);
            countBeen.setStatus(2);
            openActivity(GoDeliveryActivity.class, bundle);
        }
        finish();
    }

    @Override
    public void onGetEnterpriseSuccess(EnterpriseBean bean) {
        if (bean != null) {
            serviceNum = bean.getServicePhone();
        }
    }

    private void initOrderBean(OrderDetailBean orderBean) {
        countBeen.setOrderId(orderBean.getId());
        // Status 1 marks an order not yet accepted; onAcceptOrderSuccess later sets 2.
        countBeen.setStatus(1);
        countBeen.setTime(orderBean.getUseTime());
        countBeen.setUrgency(orderBean.getUrgency());
        countBeen.setPhone(orderBean.getPhone());
        countBeen.setLinkman(orderBean.getLinkman());
        countBeen.setCustomerRemark(orderBean.getCustomerRemark());
        countBeen.setExtras(orderBean.getExtras());
        // Type comes from the intent, not from the server response.
        countBeen.setType(type);
        countBeen.setCreateTime(orderBean.getCreateTime());
        countBeen.setNumber(orderBean.getNumber());
        countBeen.setFutureAmount(orderBean.getFutureAmount());
        countBeen.setCarType(orderBean.getCarType());
        countBeen.setDestinations(orderBean.getDestinations());
        countBeen.setConsignee(orderBean.getConsignee());
        countBeen.setConsigneephone(orderBean.getConsigneephone());
    }

    @Override
    public void onAcceptOrderFail(String msg) {
        MyUtils.showToast(this, msg);
    }

    private void initPopup() {
        // The screen is dimmed while the popup is open and restored to full alpha by the dismiss
        // listener.
        MyViewUtils.backgroundAlpha(this, 0.5f);
        View view = View.inflate(this, R.layout.popu_op_order, null);
        RelativeLayout rlt_service = view.findViewById(R.id.rlt_service);
        // Height is half of the order_more_height dimension; width and offsets are used as stored.
        int width = (int) getResources().getDimension(R.dimen.order_more_width),
                height = (int) getResources().getDimension(R.dimen.order_more_height) / 2,
                x = (int) getResources().getDimension(R.dimen.order_more_xo),
                y = (int) getResources().getDimension(R.dimen.order_more_yo);
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        rlt_service.setOnClickListener(v -> {
            if (serviceNum != null && serviceNum.length() > 0) {
                call(serviceNum);
            } else {
                MyUtils.showToast(this, "暂时无法联系客服");
            }
            popupWindow.dismiss();
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The x offset shifts the popup left by the button's own width plus order_more_xo, so it
        // lines up under and to the left of the button.
        popupWindow.showAsDropDown(btn_right, -(btn_right.getWidth()) - x, y);
        //窗口关闭时
        popupWindow.setOnDismissListener(() -> MyViewUtils.backgroundAlpha(this, 1f));

    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a successful fix updates the position and triggers the order request; a failed fix
        // shows the error page with retry instead.
        if (null != amapLocation) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
                // The current position is sent with the order id, so the order is only requested
                // once a fix has succeeded.
                orderDetailActivityModel.getData(this, id, lat, lng);
            } else {
                loadingView.empty(
                        "定位失败，请检\n查应用权限或网络后重试"
                        , true);
            }
        }
    }

    @Override
    public void onReload() {
        // Both requests are repeated; the order uses the last stored position, which is still 0, 0
        // if no fix has succeeded.
        orderDetailActivityModel.getService(this);
        orderDetailActivityModel.getData(this, id, lat, lng);
    }
}
