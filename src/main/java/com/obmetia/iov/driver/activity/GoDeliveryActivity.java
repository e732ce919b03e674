/*
 * Drives one accepted delivery order for the driver. It shows the current stop and the shipper's
 * remarks, plans and draws a truck route from the driver's position, opens turn-by-turn navigation
 * and dials either party. Orders with more than two destinations are handled stop by stop, chosen
 * by the intent's position. Two-stop orders follow the order status 1 to 4. init reads the intent,
 * sets the views, then starts the map and a single location fix; its coordinates feed the route
 * search and every GoDeliveryActivityModel request, whose success and failure callbacks advance
 * statue and addressId, post EventBus updates and may finish the screen.
 */
package com.obmetia.iov.driver.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.obmetia.iov.driver.bean.CountBean;
import com.obmetia.iov.driver.bean.DestinationsBean;
import com.obmetia.iov.driver.bean.EventBusUpdateAddress;
import com.obmetia.iov.driver.bean.EventOrderId;
import com.obmetia.iov.driver.model.GoDeliveryActivityModel;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyTimeUtils;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.utils.TruckRouteColorfulOverLay;
import com.obmetia.iov.driver.view.MarqueeTextView;
import com.obmetia.iov.driver.view.SlideRightViewDragHelper;
import com.obmetia.iov.zyc.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoDeliveryActivity extends BaseActivity implements GoDeliveryActivityModel.GoDeliveryInterface, AMapLocationListener,
        RouteSearch.OnTruckRouteSearchListener, INaviInfoCallback {

    /**
     * AMap map view; the activity forwards its lifecycle calls to it in onCreate, onResume,
     * onPause, onSaveInstanceState and beforeDestroy.
     */
    @BindView(R.id.route_map)
    MapView mapView;
    /**
     * Slider the driver drags right to report arrival or completion; its release listener is set
     * in init.
     */
    @BindView(R.id.slidView)
    SlideRightViewDragHelper dragHelper;

    @BindView(R.id.img_start)
    ImageView img_start;

    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * Button that starts delivery toward a stop; shown instead of the slider while that stop waits
     * to be started.
     */
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.rlt_master)
    RelativeLayout rlt_master;
    @BindView(R.id.tv_location)
    MarqueeTextView tv_location;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.tv_client_address)
    TextView tv_client_address;

    /**
     * Fetched from mapView the first time initMap runs and reused afterwards.
     */
    private AMap aMap;
    private String startAddress;
    private String endAddress;
    private String startDistance;
    private String endDistance;
    /**
     * For a two-stop order this is the order status, which goStarSuccess moves to 3 and
     * startDeliverSuccess to 4. For a joint order it holds the selected stop's status as read in
     * init.
     */
    private int statue;
    private String say;
    private String needs;

    private String phone;
    private String name;
    /**
     * Order parcel from the intent extra "order"; init dereferences it at once, so the extra must
     * be present.
     */
    private CountBean.OrdersBean countBeen;
    private GoDeliveryActivityModel goDeliveryActivityModel;
    private MyLocationStyle myLocationStyle;
    /**
     * Id of the destination that the next model call acts on, as a string; it is re-pointed after
     * each successful step.
     */
    private String addressId;
    private String id;
    /**
     * Index of the selected stop for a joint order, from the intent extra "position" with 0 as
     * default; index 0 is the loading point.
     */
    private int addressPosition;

    //路径规划
    private RouteSearch mRouteSearch;
    /**
     * Latest route result whose path list was not empty; it replaces any earlier one.
     */
    private TruckRouteRestult truckRouteResult;
    /**
     * Route currently drawn on the map; kept so the next search can remove it first.
     */
    private TruckRouteColorfulOverLay truckRouteColorfulOverLay;
    @BindView(R.id.rlt_slide)
    RelativeLayout rlt_slide;

    /**
     * Coordinates of the last successful fix; both stay 0 until onLocationChanged runs, yet they
     * are the route start and are sent with every model call.
     */
    private double lat;
    private double lng;
    /**
     * Length in km of the first planned path, sent with toEnd; it stays 0 until a route search
     * succeeds.
     */
    double mileage;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Stored plate split for the truck query: a seven-character plate gives one character in index
     * 0 and the other six in index 1. Both stay null when no plate is stored.
     */
    private String[] plate = new String[2];

    /**
     * Registers for EventBus here and unregisters in beforeDestroy; the isRegistered check keeps
     * repeated onStart calls from registering twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_go_delivery);
    }

    @Override
    public void init() {
        needs = "";
        tv_tittle.setText("已接单");
        // A driver with no plate stored sends none.
        if (SharedPreferencesUtils.getUser(this)[5].length() > 0) {
            plate[0] = SharedPreferencesUtils.getUser(this)[5].substring(0, 1);
            plate[1] = SharedPreferencesUtils.getUser(this)[5].substring(1, SharedPreferencesUtils.getUser(this)[5].length());
        }
        Intent intent = getIntent();
        countBeen = intent.getParcelableExtra("order");
        // The order id as a string; nothing else in this class reads it.
        id = countBeen.getOrderId() + "";
        addressPosition = intent.getIntExtra("position", 0);
        // More than two destinations marks a joint order, so the status comes from the selected
        // stop rather than from the order.
        if (countBeen.getDestinations().size() > 2) {
            //            联单情况
            statue = countBeen.getDestinations().get(addressPosition).getStatus();
            initUnion();
        } else {
            statue = countBeen.getStatus();
            initNormalOrder();
        }
        phone = countBeen.getPhone();
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the extra requirements with "|": ["A", "B"] gives "A|B". An empty list gives "",
        // which shows the no-extras text below.
        for (String s : countBeen.getExtras()) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(s);
            } else {
                stringBuilder.append("|").append(s);
            }
        }
        needs = stringBuilder.toString();
        say = countBeen.getCustomerRemark();
        // A null remark becomes "" so the length check when the remark is displayed cannot fail.
        if (say == null) {
            say = "";
        }

        name = countBeen.getLinkman();
        phone = countBeen.getPhone();
        tv_name.setText(name);

        tv_need.setText(needs.length() == 0 ? "货主无额外要求" : "额外要求:" + needs);
        // startAddress must already be set by initUnion or initNormalOrder above, which is why
        // those run before this line.
        tv_client_address.setText(startAddress);
        tv_mark.setText("货主想说:" + (say.length() == 0 ? "~" : say));
        goDeliveryActivityModel = new GoDeliveryActivityModel(this);
        // On release the slide row is hidden until a model callback or fail shows it again. Joint
        // orders read the stop's live status: status 1 arrives only at stop 0, since later stops
        // start through the button, and status 2 finishes the stop. Two-stop orders use statue: 1
        // or 2 arrive, 3 or 4 finish. Any other status sends no request.
        dragHelper.setOnReleasedListener(() -> {
            rlt_slide.setVisibility(View.INVISIBLE);
            if (countBeen.getDestinations().size() > 2) {
                int status = countBeen.getDestinations().get(addressPosition).getStatus();
                switch (status) {
                    case 1:
                        if (addressPosition == 0) {
                            goDeliveryActivityModel.arriveStar(addressId, this, lat, lng);
                        }
                        break;
                    case 2:
                        goDeliveryActivityModel.toEnd(addressId, this, lat, lng, mileage);
                        break;
                }
            } else {
                switch (statue) {
                    case 1:
                    case 2:
                        goDeliveryActivityModel.arriveStar(addressId, this, lat, lng);
                        break;
                    case 3:
                    case 4:
                        goDeliveryActivityModel.toEnd(addressId, this, lat, lng, mileage);
                        break;
                }
            }
        });
        // Map and location start last, because the location callback reads countBeen, which must
        // already be set.
        initMap();
    }

    private void initUnion() {
        // The start address and distance always come from stop 0, even when a later stop is
        // selected, because the client-address line shows the loading point.
        startAddress = countBeen.getDestinations().get(0).getShortName();
        startDistance = countBeen.getDestinations().get(0).getDistance() + "";
        addressId = countBeen.getDestinations().get(addressPosition).getId() + "";
        // Stop 0 uses the slider to report arrival at the loading point.
        if (addressPosition == 0) {
            tv_location.setText(startAddress);
            tv_distance.setText("约" + startDistance + "km");
            tv_tips.setText("向右滑动到达发货地");
            tv_tittle.setText("出发到发货地");
            img_start.setBackgroundResource(R.mipmap.icon_start);
            btn_start.setVisibility(View.GONE);
            dragHelper.setVisibility(View.VISIBLE);
        } else {
            endAddress = countBeen.getDestinations().get(addressPosition).getShortName();
            endDistance = countBeen.getDestinations().get(addressPosition).getDistance() + "";
            tv_location.setText(endAddress);
            tv_distance.setText("约" + endDistance + "km");
            img_start.setBackgroundResource(R.mipmap.icon_end);
            int status = countBeen.getDestinations().get(addressPosition).getStatus();
            switch (status) {
                case 1:
                    tv_tittle.setText("出发到配送点");
                    btn_start.setVisibility(View.VISIBLE);
                    dragHelper.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_tittle.setText("配送中");
                    img_start.setBackgroundResource(R.mipmap.icon_end);
                    dragHelper.setVisibility(View.VISIBLE);
                    btn_start.setVisibility(View.GONE);
                    tv_tips.setText("向右滑动到目的地");
                    break;
            }
        }
    }

    /**
     * A normal order must have at least two destinations, since index 1 is read unconditionally.
     * Index 0 is the loading point and index 1 the delivery point. Status 1 or 2 means driving to
     * the loading point (slider arrives). Status 3 means loaded, with the button starting delivery.
     * Status 4 means delivering, with the slider finishing. Other statuses leave the views and
     * addressId untouched.
     */
    private void initNormalOrder() {
        //            普通订单情况
        startAddress = countBeen.getDestinations().get(0).getShortName();
        startDistance = countBeen.getDestinations().get(0).getDistance() + "";
        endAddress = countBeen.getDestinations().get(1).getShortName();
        endDistance = countBeen.getDestinations().get(1).getDistance() + "";
        switch (statue) {
            case 1:
            case 2:
                tv_location.setText(startAddress);
                tv_distance.setText("约" + countBeen.getDestinations().get(0).getDistance() + "km");
                tv_tips.setText("向右滑动到达发货地");
                tv_tittle.setText("出发到发货地");
                addressId = countBeen.getDestinations().get(0).getId() + "";
                img_start.setBackgroundResource(R.mipmap.icon_start);
                btn_start.setVisibility(View.GONE);
                dragHelper.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_location.setText(endAddress);
                tv_tittle.setText("出发到配送点");
                addressId = countBeen.getDestinations().get(1).getId() + "";
                tv_distance.setText("约" + countBeen.getDestinations().get(1).getDistance() + "km");
                img_start.setBackgroundResource(R.mipmap.icon_end);
                btn_start.setVisibility(View.VISIBLE);
                dragHelper.setVisibility(View.GONE);
                break;
            case 4:
                tv_location.setText(endAddress);
                tv_tittle.setText("配送中");
                // With exactly two destinations the last index is 1, so this is the same stop that
                // status 3 uses.
                addressId = countBeen.getDestinations().get(countBeen.getDestinations().size() - 1).getId() + "";
                tv_distance.setText("约" + countBeen.getDestinations().get(1).getDistance() + "km");
                img_start.setBackgroundResource(R.mipmap.icon_end);
                dragHelper.setVisibility(View.VISIBLE);
                btn_start.setVisibility(View.GONE);
                tv_tips.setText("向右滑动到目的地");
                break;
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_start)
    void btn_start() {
        // The slider replaces the button before the server has answered. startDeliverSuccess
        // applies the same state again on success, and fail() puts the button back.
        dragHelper.setVisibility(View.VISIBLE);
        btn_start.setVisibility(View.GONE);
        goDeliveryActivityModel.startDeliver(addressId, this, lat, lng);
    }

    /**
     * Builds a dialog with one entry for the shipper and one for the consignee. Each entry dials
     * its own number, or shows a toast when that number is null or empty.
     */
    private void showCallPopu() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_call, null);
        TextView tvSend = view.findViewById(R.id.tv_send);
        TextView tvAccept = view.findViewById(R.id.tv_accept);
        tvSend.setText("呼叫发货人:(" + MyUtils.getRealValue(countBeen.getLinkman()) + ")");
        tvAccept.setText("呼叫收货人:(" + MyUtils.getRealValue(countBeen.getConsignee()) + ")");
        tvSend.setOnClickListener(v -> {
            if (countBeen.getPhone() != null && countBeen.getPhone().length() > 0) {
                call(countBeen.getPhone());
            } else {
                MyUtils.showToast(this, "无法联系发货人");
            }
        });
        tvAccept.setOnClickListener(v -> {
            if (countBeen.getConsigneephone() != null && countBeen.getConsigneephone().length() > 0) {
                call(countBeen.getConsigneephone());
            } else {
                MyUtils.showToast(this, "无法联系收货人");
            }

        });
        // Tapping outside the dialog closes it; the dialog is not kept, so every tap builds a new
        // one.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map view is given the saved state right after the base class has run, as the AMap
        // MapView needs onCreate before drawing.
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * AOI name of the last location fix, used as the name of the start point in navigation; it
     * stays "" until a fix arrives.
     */
    String myLocation = "";

    /**
     * Opens AMap turn-by-turn truck navigation from the current position. For a joint order the
     * end is the selected stop; for a two-stop order statuses 1 and 2 go to index 0 and statuses 3
     * and 4 go to index 1.
     */
    @OnClick(R.id.nvi)
    void nvi() {
        LatLng latLng = new LatLng(lat, this.lng);
        LatLng end = null;
        String endStart = "";
        // Any other status on a two-stop order leaves end as null.
        if (countBeen.getDestinations().size() > 2) {
            end = new LatLng(countBeen.getDestinations().get(addressPosition).getLat(),
                    countBeen.getDestinations().get(addressPosition).getLng());
            endStart = countBeen.getDestinations().get(addressPosition).getShortName();
        } else {
            switch (statue) {
                case 1:
                case 2:
                    end = new LatLng(countBeen.getDestinations().get(0).getLat(),
                            countBeen.getDestinations().get(0).getLng());
                    endStart = countBeen.getDestinations().get(0).getShortName();
                    break;
                case 3:
                    end = new LatLng(countBeen.getDestinations().get(1).getLat(),
                            countBeen.getDestinations().get(1).getLng());
                    endStart = countBeen.getDestinations().get(1).getShortName();
                    break;
                case 4:
                    end = new LatLng(countBeen.getDestinations().get(1).getLat(),
                            countBeen.getDestinations().get(1).getLng());
                    endStart = countBeen.getDestinations().get(1).getShortName();
                    break;
            }
        }
        // Car info marks the trip for restriction-aware routing; the car type string is passed
        // through as it stands.
        AMapCarInfo aMapCarInfo = new AMapCarInfo();
        aMapCarInfo.setCarType("0");
        aMapCarInfo.setRestriction(true);
        Poi start = new Poi(myLocation, latLng, "");
        Poi endPoi = new Poi(endStart, end, "");
        // No waypoint is given (the null argument). This activity is the INaviInfoCallback, so the
        // navigation events arrive in the override methods below.
        AmapNaviParams params = new AmapNaviParams(start, null, endPoi, AmapNaviType.DRIVER, AmapPageType.ROUTE);
        params.setUseInnerVoice(true);
        params.setCarInfo(aMapCarInfo);
        //启动组件
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, this);
    }

    @OnClick(R.id.call)
    void call() {
        showCallPopu();
    }

    /**
     * Emits one item, drops any repeat within one second, asks for CALL_PHONE, then opens the
     * dialer with the number filled in. ACTION_DIAL does not place the call itself.
     */
    private void call(String phone) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext("");
        })
                .compose(RxSchedulers.lifecycle(this))
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(rxPermissions.ensureEach(Manifest.permission.CALL_PHONE))
                .subscribe(permission -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void beforeDestroy() {
        // Releases the map view and the location client made in initLocation; init must have run,
        // since mlocationClient is created there.
        super.beforeDestroy();
        mapView.onDestroy();
        mlocationClient.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Navigation map style with rotate and tilt gestures off, so the map stays flat and
        // north-up.
        aMap.setMapType(AMap.MAP_TYPE_NAVI);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // The route listener is attached before location starts, so the search started by the
        // first fix has somewhere to report.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setOnTruckRouteSearchListener(this);
        setLocationMap();
    }

    private void setLocationMap() {
        myLocationStyle = new MyLocationStyle();
        // A fully transparent stroke and fill hide the accuracy circle around the car icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.interval(20 * 1000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        initLocation();
    }

    /**
     * High-accuracy mode with once-location set: startLocation yields one fix for
     * onLocationChanged, so the 20-second interval does not repeat.
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(20 * 1000);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * 货车路线规划
     */
    public void searchRouteResult(int routeType, List<DestinationsBean> destinations) {
        // A route needs both ends, so fewer than two destinations skips the search. The start is
        // always the current position. The end is the selected stop for a joint order, the first
        // destination for status 1 and 2, or the last destination for status 3 and 4.
        if (destinations.size() <= 1) return;
        LatLonPoint startPoint = new LatLonPoint(lat, lng);
        LatLonPoint endPoint = null;
        // The selected-stop end point is used only when both the passed list and the order have
        // more than two stops; otherwise endPoint stays null.
        if (destinations.size() > 2) {
            if (countBeen.getDestinations().size() > 2) {
                startPoint = new LatLonPoint(lat, lng);
                endPoint = new LatLonPoint(destinations.get(addressPosition).getLat(),
                        destinations.get(addressPosition).getLng());
            }
        } else {
            // Statuses other than 1 to 4 on a two-stop order also leave endPoint null.
            if (statue == 1 || statue == 2) {
                endPoint = new LatLonPoint(destinations.get(0).getLat(), destinations.get(0).getLng());
            } else if (statue == 3) {
                endPoint = new LatLonPoint(destinations.get(destinations.size() - 1).getLat(),
                        destinations.get(destinations.size() - 1).getLng());
            } else if (statue == 4) {
                endPoint = new LatLonPoint(destinations.get(destinations.size() - 1).getLat(),
                        destinations.get(destinations.size() - 1).getLng());
            }
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // With no stored plate, both plate parts are sent as null.
        fromAndTo.setPlateNumber(plate[1]);
        fromAndTo.setPlateProvince(plate[0]);
        // Markers are added before the asynchronous query, so they show even if the search fails.
        setfromandtoMarker(startPoint, endPoint);
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo,
                routeType, null, RouteSearch.TRUCK_SIZE_MEDIUM);
        // Fixed truck dimensions and weights go with every query, whatever vehicle the driver has.
        query.setTruckAxis(6f);
        query.setTruckHeight(3.9f);
        query.setTruckWidth(3f);
        query.setTruckLoad(45f);
        query.setTruckWeight(7.5f);
        // The result arrives in onTruckRouteSearched.
        mRouteSearch.calculateTruckRouteAsyn(query);
    }

    /**
     * Converts both points to LatLng with MyUtils.convertToLatLng and marks them with the start
     * and end icons.
     */
    private void setfromandtoMarker(LatLonPoint startPoint, LatLonPoint endPoint) {
        aMap.addMarker(new MarkerOptions()
                .position(MyUtils.convertToLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)));
        aMap.addMarker(new MarkerOptions()
                .position(MyUtils.convertToLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<DestinationsBean> destinations) {
    }

    /**
     * Wraps the new destination list and the fee figures in one event for other subscribers;
     * mid-route steps pass zeros for the figures.
     */
    private void updateAddress(List<DestinationsBean> destinationsBeanList, float total, float operator, boolean agency, float agencyAmount) {
        EventBusUpdateAddress eventBusUpdateAddress = new EventBusUpdateAddress();
        eventBusUpdateAddress.setDestinationsBeanList(destinationsBeanList);
        eventBusUpdateAddress.setTotal(total);
        eventBusUpdateAddress.setOperator(operator);
        eventBusUpdateAddress.setAgency(agency);
        eventBusUpdateAddress.setAgencyAmount(agencyAmount);
        EventBus.getDefault().post(eventBusUpdateAddress);
    }

    /*发送订单号*/
    private void setSendOrderId() {
        // Posted once delivery has started, so subscribers learn which order is now being
        // delivered.
        EventOrderId eventOrderId = new EventOrderId();
        eventOrderId.setOrderId(countBeen.getOrderId() + "");
        EventBus.getDefault().post(eventOrderId);
    }

    @Override
    public void goStarSuccess(List<DestinationsBean> destinationsBeanList) {
        // For a two-stop order the next stop is the delivery point at index 1. A joint order posts
        // the new list and finishes instead; the view updates below still run on the finishing
        // screen.
        statue = 3;
        if (countBeen.getDestinations().size() > 2) {
            updateAddress(destinationsBeanList, 0, 0, false, 0);
            addressId = countBeen.getDestinations().get(addressPosition).getId() + "";
            finish();
        } else {
            addressId = countBeen.getDestinations().get(1).getId() + "";
        }
        tv_tittle.setText("出发到配送点");
        tv_location.setText(endAddress);
        tv_distance.setText("约" + endDistance + "km");
        img_start.setBackgroundResource(R.mipmap.icon_end);
        rlt_slide.setVisibility(View.VISIBLE);
        btn_start.setVisibility(View.VISIBLE);
        dragHelper.setVisibility(View.GONE);
    }

    @Override
    public void startDeliverSuccess(List<DestinationsBean> destinationsBeanList) {
        // A joint order replaces its destinations with the server's list, so later reads of the
        // stop status (slider release, fail) see the new state.
        if (countBeen.getDestinations().size() > 2) {
            countBeen.setDestinations(destinationsBeanList);
            updateAddress(destinationsBeanList, 0, 0, false,0);
            addressId = countBeen.getDestinations().get(addressPosition).getId() + "";
        } else {
            // statue is set before the new search because searchRouteResult picks its end point
            // from statue.
            statue = 4;
            searchRouteResult(RouteSearch.TRUCK_AVOID_CONGESTION, countBeen.getDestinations());
            addressId = countBeen.getDestinations().get(1).getId() + "";
        }
        setSendOrderId();
        tv_tittle.setText("配送中");
        tv_tips.setText("向右滑动到目的地");
        rlt_slide.setVisibility(View.VISIBLE);
        btn_start.setVisibility(View.GONE);
        dragHelper.setVisibility(View.VISIBLE);
    }

    @Override
    public void endSuccess(List<DestinationsBean> destinationsBeanList, float total, float labour, boolean wuliu, float useIntegral, String pay) {
        // A joint order hands the final figures to subscribers and closes; a two-stop order opens
        // FirmOrderActivity with the order id, number, figures and destination list.
        if (countBeen.getDestinations().size() > 2) {
            updateAddress(destinationsBeanList, total, labour, wuliu, useIntegral);
            finish();
        } else {
            Intent intent = new Intent(this, FirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", countBeen.getOrderId() + "");
            bundle.putString("orderNum", countBeen.getNumber() + "");
            bundle.putFloat("total", total);
            bundle.putFloat("operator", labour);
            bundle.putBoolean("agency", wuliu);
            bundle.putFloat("agencyAmount", useIntegral);
            bundle.putString("orderId", countBeen.getOrderId()+"");
            // The cast needs the model to supply an ArrayList; any other List type throws here.
            ArrayList<DestinationsBean> arrayList = (ArrayList<DestinationsBean>) destinationsBeanList;
            intent.putParcelableArrayListExtra("list", arrayList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
        rlt_slide.setVisibility(View.VISIBLE);
    }

    @Override
    public void fail(String msg) {
        // Shows the slide row again after the release listener hid it.
        rlt_slide.setVisibility(View.VISIBLE);
        // A refused start leaves the stop waiting to start, so its button replaces the slider again.
        if (countBeen.getDestinations().size() > 2
                ? addressPosition > 0 && countBeen.getDestinations().get(addressPosition).getStatus() == 1
                : statue == 3) {
            btn_start.setVisibility(View.VISIBLE);
            dragHelper.setVisibility(View.GONE);
        }
        // Other failures keep the controls as they were and only show the message.
        MyUtils.showToast(this, msg);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location or one with an error code is ignored, leaving lat and lng unchanged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                // The route is searched from the new position before the camera moves there.
                searchRouteResult(RouteSearch.TRUCK_AVOID_CONGESTION, countBeen.getDestinations());
                myLocation = amapLocation.getAoiName();
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
            }
        }
    }

    //    路线规划
    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteRestult, int errorCode) {
        // Only a successful search with at least one path changes anything; otherwise the route
        // and text already shown stay as they are.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (truckRouteRestult != null) {
                if (truckRouteRestult.getPaths() != null) {
                    if (truckRouteRestult.getPaths().size() > 0) {
                        truckRouteResult = truckRouteRestult;
                        TruckPath truckPath = truckRouteResult.getPaths().get(0);
                        // The distance arrives in metres, so 12500 becomes 12.5 km; the same value
                        // replaces the rough distance that init showed.
                        mileage = truckPath.getDistance() / 1000;
                        tv_distance.setText("全程约" + truckPath.getDistance() / 1000 + "公里  耗时" + MyTimeUtils.getUseTime(truckPath.getDuration()));
                        if (truckPath == null) {
                            return;
                        }
                        // The previous search's route comes off the map before the new one is drawn.
                        if (truckRouteColorfulOverLay != null) {
                            truckRouteColorfulOverLay.removeFromMap();
                        }
                        // Draws the first path with traffic-coloured segments, then zooms the map
                        // to fit it.
                        truckRouteColorfulOverLay = new TruckRouteColorfulOverLay(
                                this, aMap, truckPath,
                                truckRouteResult.getStartPos(),
                                truckRouteResult.getTargetPos(), null);
                        truckRouteColorfulOverLay.setIsColorfulline(true);
                        truckRouteColorfulOverLay.addToMap();
                        truckRouteColorfulOverLay.zoomToSpan();
                    }
                }
            }
        }


    }

    /**
     * Returning null from the three view hooks keeps AMap's own navigation layout.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    /**
     * The text of each voice prompt is logged.
     */
    @Override
    public void onGetNavigationText(String s) {
        //语音播报文字回调
        MyUtils.logInformation(s);
    }

    @Override
    public void onReCalculateRoute(int i) {
    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    /**
     * The navigation type code is logged as it stands.
     */
    @Override
    public void onStartNavi(int i) {
        MyUtils.logInformation(i + "");
    }

    /**
     * Route calculation inside the navigation page is only logged; the route drawn on this screen
     * comes from onTruckRouteSearched.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        MyUtils.logInformation("计算成功");
    }

    @Override
    public void onCalculateRouteFailure(int i) {

        MyUtils.logInformation("计算失败");
    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }
}
