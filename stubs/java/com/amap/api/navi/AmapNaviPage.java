// Stand-in for AMap navi's AmapNaviPage: no navigation engine, it hands the end point to the phone's own map app.
package com.amap.api.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

public class AmapNaviPage {

    private static final AmapNaviPage instance = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return instance;
    }

    /**
     * Opens the end point with ACTION_VIEW geo:lat,lng?q=lat,lng(name). The context is the
     * application context, so the map app starts as a new task.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Poi end = params.getEnd();
        LatLng latLng = end.getCoordinate();
        String point = latLng.latitude + "," + latLng.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(end.getName()) + ")"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No map app on the phone: navigation can't start.
            callback.onInitNaviFailure();
        }
    }
}
