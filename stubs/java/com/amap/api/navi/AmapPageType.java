// Stand-in for AMap navi's AmapPageType: the page kind that GoDeliveryActivity names.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE
}
