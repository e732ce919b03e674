// Stand-in for AMap navi's INaviInfoCallback: the 20 callbacks that GoDeliveryActivity implements.
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {

    View getCustomNaviView();

    View getCustomMiddleView();

    View getCustomNaviBottomView();

    void onInitNaviFailure();

    void onArrivedWayPoint(int i);

    void onGetNavigationText(String s);

    void onReCalculateRoute(int i);

    void onArriveDestination(boolean b);

    void onStartNavi(int i);

    void onCalculateRouteSuccess(int[] ints);

    void onCalculateRouteFailure(int i);

    void onStopSpeaking();

    void onLocationChange(AMapNaviLocation aMapNaviLocation);

    void onNaviDirectionChanged(int i);

    void onDayAndNightModeChanged(int i);

    void onBroadcastModeChanged(int i);

    void onScaleAutoChanged(boolean b);

    void onExitPage(int i);

    void onStrategyChanged(int i);

    void onMapTypeChanged(int i);
}
