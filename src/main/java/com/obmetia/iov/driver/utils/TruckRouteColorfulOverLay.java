/*
 * Builds a polyline from a truck route's steps, with one colour per vertex, and adds it to the
 * given map along with start and end markers. setIsColorfulline must be called before addToMap,
 * which reads the flag once. With traffic colouring on, a step that has traffic segments
 * contributes their lines in traffic colours, and any other step adds its own line in the route
 * blue. The points that addToMap keeps feed zoomToSpan, and removeFromMap takes the line and
 * markers off the map. Each addToMap call adds a new line and two markers, and the polyline field
 * then holds only the newest line.
 */
package com.obmetia.iov.driver.utils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;
import com.obmetia.iov.zyc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a truck route on the map: its steps as one line, with markers at its start and end. A
 * colourful line takes each stretch's colour from its traffic state.
 */
public class TruckRouteColorfulOverLay {

    /**
     * The route blue, used for plain lines and for any traffic state that getStatusColor does not
     * recognise.
     */
    private static final int COLOR_ROUTE = Color.parseColor("#3a7bff");

    private final AMap aMap;
    private final TruckPath truckPath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * False unless set, in which case the whole route is drawn in one colour.
     */
    private boolean isColorfulline;
    private Polyline polyline;
    /**
     * markers and points are kept between calls so that removeFromMap and zoomToSpan can reach
     * what addToMap drew.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<LatLng> points = new ArrayList<>();

    public TruckRouteColorfulOverLay(Context context, AMap aMap, TruckPath truckPath, LatLonPoint start,
                                     LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.truckPath = truckPath;
        this.startPoint = MyUtils.convertToLatLng(start);
        this.endPoint = MyUtils.convertToLatLng(end);
    }

    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    public void addToMap() {
        List<Integer> colors = new ArrayList<>();
        // points is emptied so a second call does not join onto the previous route, while colors
        // is new on each call. The two lists stay the same length, with one colour per point.
        points.clear();
        // A path without steps (none set) draws only its two ends.
        List<TruckStep> steps = truckPath.getSteps() == null ? new ArrayList<>() : truckPath.getSteps();
        for (TruckStep step : steps) {
            List<TMC> tmcs = step.getTMCs();
            if (isColorfulline && tmcs != null && tmcs.size() > 0) {
                for (TMC tmc : tmcs) {
                    addPoints(tmc.getPolyline(), getStatusColor(tmc.getStatus()), colors);
                }
            } else {
                addPoints(step.getPolyline(), COLOR_ROUTE, colors);
            }
        }
        // colorValues pairs each vertex with the colour at the same index. Three green points
        // followed by two red ones, for example, give a line that turns red at the fourth vertex.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).colorValues(colors).width(18));
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end))));
    }

    private void addPoints(List<LatLonPoint> line, int color, List<Integer> colors) {
        // A missing line adds nothing, which keeps points and colors aligned.
        if (line == null) {
            return;
        }
        for (LatLonPoint point : line) {
            points.add(MyUtils.convertToLatLng(point));
            colors.add(color);
        }
    }

    private int getStatusColor(String status) {
        // Traffic states map to colours: 畅通 (clear) is green, 缓行 (slow) yellow, 拥堵 (congested) red
        // and 严重拥堵 (severe) dark red. Because equals is called on the literal, a null status falls
        // through to the route blue.
        if ("畅通".equals(status)) {
            return Color.parseColor("#1ab84d");
        } else if ("缓行".equals(status)) {
            return Color.parseColor("#f5c000");
        } else if ("拥堵".equals(status)) {
            return Color.parseColor("#e53935");
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#8b0000");
        }
        return COLOR_ROUTE;
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            // Clearing the field means a second call finds no line to remove.
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera so that the whole route and its ends show.
     */
    public void zoomToSpan() {
        // Both ends are included first, so the bounds hold at least two points even before
        // addToMap runs or for a route without steps.
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(startPoint).include(endPoint);
        for (LatLng point : points) {
            builder.include(point);
        }
        // The 100 is the padding in pixels kept between the route and the edge of the map.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
