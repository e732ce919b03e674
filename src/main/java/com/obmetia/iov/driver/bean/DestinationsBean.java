/*
 * Holds one delivery point of an order and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the eight fields in the same
 * order, because a Parcel is read by position. CREATOR is the entry Android uses to rebuild single
 * instances and arrays.
 */
package com.obmetia.iov.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单的配送点: dtype 1发货地,2收货地; status 1未到达,2配送中,3已完成
 */
public class DestinationsBean implements Parcelable {
    private int id;
    private int dtype;
    private int status;
    private String shortName;
    private String detail;
    private double lat;
    private double lng;
    private double distance;

    public int getId() {
        return id;
    }

    public int getDtype() {
        return dtype;
    }

    public int getStatus() {
        return status;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDetail() {
        return detail;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three ints, two strings, three
     * doubles. A new field must go at the same position in both methods, or every later value is
     * read from the wrong slot.
     */
    protected DestinationsBean(Parcel in) {
        id = in.readInt();
        dtype = in.readInt();
        status = in.readInt();
        shortName = in.readString();
        detail = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        distance = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(dtype);
        dest.writeInt(status);
        dest.writeString(shortName);
        dest.writeString(detail);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeDouble(distance);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<DestinationsBean> CREATOR = new Creator<DestinationsBean>() {
        @Override
        public DestinationsBean createFromParcel(Parcel in) {
            return new DestinationsBean(in);
        }

        @Override
        public DestinationsBean[] newArray(int size) {
            return new DestinationsBean[size];
        }
    };
}
