// Stand-in for AMap navi's AMapCarInfo: the car settings that GoDeliveryActivity hands to the route page.
package com.amap.api.navi.model;

public class AMapCarInfo {

    /** No truck routing without a navigation engine. */
    public void setCarType(String carType) {
    }

    /** No restriction check without a navigation engine. */
    public void setRestriction(boolean restriction) {
    }
}
