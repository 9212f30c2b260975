/*
 * Holds a price estimate that can be passed between screens inside a Parcel.
 */
package com.garvoza.client.base.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A price estimate: total, its parts, the mileage (km) and travel time (minutes).
 */
public class Budget implements Parcelable {
    public double money;
    public double startPrice;
    public double mileage;
    public double mileagePrice;
    public double travelTimePrice;
    public int travelTime;
    public String pay_detail;

    public Budget() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field needs the same change in both methods, or values land in the wrong fields.
     */
    protected Budget(Parcel in) {
        money = in.readDouble();
        startPrice = in.readDouble();
        mileage = in.readDouble();
        mileagePrice = in.readDouble();
        travelTimePrice = in.readDouble();
        travelTime = in.readInt();
        // Gives back null when pay_detail was written as null.
        pay_detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(money);
        dest.writeDouble(startPrice);
        dest.writeDouble(mileage);
        dest.writeDouble(mileagePrice);
        dest.writeDouble(travelTimePrice);
        dest.writeInt(travelTime);
        dest.writeString(pay_detail);
    }

    @Override
    public int describeContents() {
        // Budget holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Parcelable requires this CREATOR to rebuild a Budget from a Parcel, and newArray creates
     * typed arrays of the given size.
     */
    public static final Creator<Budget> CREATOR = new Creator<Budget>() {
        @Override
        public Budget createFromParcel(Parcel in) {
            return new Budget(in);
        }

        @Override
        public Budget[] newArray(int size) {
            return new Budget[size];
        }
    };
}
