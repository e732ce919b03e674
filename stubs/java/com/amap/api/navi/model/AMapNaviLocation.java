// Stand-in for AMap navi's AMapNaviLocation: the type of INaviInfoCallback.onLocationChange; no engine sends one.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
