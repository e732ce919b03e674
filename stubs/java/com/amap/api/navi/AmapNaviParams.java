// Stand-in for AMap navi's AmapNaviParams: keeps the end point that the AmapNaviPage stand-in hands on.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

import java.util.List;

public class AmapNaviParams {

    private Poi end;

    /**
     * Only the end point is used: the phone's map app routes from where the phone is, so the start,
     * the waypoints and the types have no use here.
     */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.end = end;
    }

    public Poi getEnd() {
        return end;
    }

    /** No voice guidance without a navigation engine. */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    /** No truck routing without a navigation engine. */
    public void setCarInfo(AMapCarInfo carInfo) {
    }
}
