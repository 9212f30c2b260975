/*
 * Carries the passenger's account between Android components as a Parcelable: writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The order is the only link between the two sides. A field added,
 * removed or moved on one side must be changed the same way on the other, or every later field
 * reads the wrong bytes.
 */
package com.garvoza.client.base.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in passenger's account: identity, type ("VIP用户"/"企业用户"), balance and sign-pay rights.
 */
public class Member implements Parcelable {
    public long memberId;
    public long memberCompanyId;
    public String memberName;
    public String memberHead;
    public String memberGender;
    public String memberType;
    public String memberAccount;
    public String memberCarId;
    public String memberEcn;
    public String memberEcp;
    public String memberUsual;
    public double memberBalance;
    public double memberCoupon;
    public double memberMileage;
    public boolean memberCanSign;
    public boolean memberInBlackList;
    public int limitAmounts;

    public Member() {
    }

    protected Member(Parcel in) {
        memberId = in.readLong();
        memberCompanyId = in.readLong();
        memberName = in.readString();
        memberHead = in.readString();
        memberGender = in.readString();
        memberType = in.readString();
        memberAccount = in.readString();
        memberCarId = in.readString();
        memberEcn = in.readString();
        memberEcp = in.readString();
        memberUsual = in.readString();
        memberBalance = in.readDouble();
        memberCoupon = in.readDouble();
        memberMileage = in.readDouble();
        // Booleans travel as one byte each, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        memberCanSign = in.readByte() != 0;
        memberInBlackList = in.readByte() != 0;
        limitAmounts = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(memberId);
        dest.writeLong(memberCompanyId);
        dest.writeString(memberName);
        dest.writeString(memberHead);
        dest.writeString(memberGender);
        dest.writeString(memberType);
        dest.writeString(memberAccount);
        dest.writeString(memberCarId);
        dest.writeString(memberEcn);
        dest.writeString(memberEcp);
        dest.writeString(memberUsual);
        dest.writeDouble(memberBalance);
        dest.writeDouble(memberCoupon);
        dest.writeDouble(memberMileage);
        dest.writeByte((byte) (memberCanSign ? 1 : 0));
        dest.writeByte((byte) (memberInBlackList ? 1 : 0));
        dest.writeInt(limitAmounts);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a Member from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
}
