/*
 * Holds one oil price and carries it between screens inside an Intent as a Parcelable, including
 * whether it was picked in OilAdapter.
 */
package com.garvoza.client.gasstation.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One oil price of a station, handed from the detail to the pay screens.
 */
public class OilData implements Parcelable {
    public double price;
    public String straightDown;
    public String gasNum;
    public long gasId;
    public boolean selected;

    public OilData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any new field must be
     * added at the same position in both places.
     */
    private OilData(Parcel in) {
        price = in.readDouble();
        straightDown = in.readString();
        gasNum = in.readString();
        gasId = in.readLong();
        // A boolean travels as one byte: 1 for true and 0 for false.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        dest.writeString(straightDown);
        dest.writeString(gasNum);
        dest.writeLong(gasId);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR, since Android finds it by that name when it
     * rebuilds the object from a Parcel.
     */
    public static final Creator<OilData> CREATOR = new Creator<OilData>() {
        @Override
        public OilData createFromParcel(Parcel in) {
            return new OilData(in);
        }

        @Override
        public OilData[] newArray(int size) {
            return new OilData[size];
        }
    };
}
