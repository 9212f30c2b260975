/*
 * Holds a map place and passes it between components as a Parcelable, writing name, address,
 * latitude and longitude in the same order the Parcel constructor reads them back.
 */
package com.garvoza.client.base.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place on the map: name, address and position.
 */
public class Site implements Parcelable {
    public String name;
    public String address;
    public double latitude;
    public double longitude;

    public Site() {
    }

    protected Site(Parcel in) {
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Resets the object in place so it can be reused; afterwards the position reads as 0, 0 and
     * both texts as null.
     */
    public void clear() {
        name = null;
        address = null;
        latitude = 0;
        longitude = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Site> CREATOR = new Creator<Site>() {
        @Override
        public Site createFromParcel(Parcel in) {
            return new Site(in);
        }

        @Override
        public Site[] newArray(int size) {
            return new Site[size];
        }
    };
}
