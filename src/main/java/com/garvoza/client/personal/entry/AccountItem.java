/*
 * Holds one balance record and carries it between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, and CREATOR rebuilds single
 * items and arrays from a Parcel.
 */
package com.garvoza.client.personal.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户明细: one movement of the member's balance (recordCreatedStr in ms, recordBalance after it).
 */
public class AccountItem implements Parcelable {
    public String recirdOrderNo;
    public String recordPayType;
    public double recordMoney;
    public long recordCreatedStr;
    public double recordBalance;
    public String recordMemo;

    public AccountItem() {
    }

    /**
     * Reads must match writeToParcel field by field, in both order and type. Adding a field to one
     * side without the other shifts every later read.
     */
    protected AccountItem(Parcel in) {
        recirdOrderNo = in.readString();
        recordPayType = in.readString();
        recordMoney = in.readDouble();
        recordCreatedStr = in.readLong();
        recordBalance = in.readDouble();
        recordMemo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recirdOrderNo);
        dest.writeString(recordPayType);
        dest.writeDouble(recordMoney);
        dest.writeLong(recordCreatedStr);
        dest.writeDouble(recordBalance);
        dest.writeString(recordMemo);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<AccountItem> CREATOR = new Creator<AccountItem>() {
        @Override
        public AccountItem createFromParcel(Parcel in) {
            return new AccountItem(in);
        }

        @Override
        public AccountItem[] newArray(int size) {
            return new AccountItem[size];
        }
    };
}
