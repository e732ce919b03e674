// Stand-in for AMap navi's AmapNaviType: the navigation kind that GoDeliveryActivity names.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
