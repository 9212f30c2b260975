/*
 * Defines a protocol-buffer message with fifteen numbered fields named for position, heading, run
 * and wait times, mileage, driver and order identifiers, order type and status, and several
 * prices, together with its builder, parsers and wire encoding. Bytes enter through PARSER and the
 * private parsing constructor, or a Builder collects values through setters and merges, and
 * buildPartial copies them into a new message that is not changed afterward. writeTo and
 * getSerializedSize turn a message back into bytes, writing only fields whose presence bit is set
 * in bitField0_. The outer static initializer builds the descriptor and field accessor table that
 * the message and Builder use for reflective access. build() and the checking parseFrom methods
 * fail unless the twelve fields tested by isInitialized are present.
 */
package com.garvoza.client.base.mpush;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Parser;

/**
 * Outer holder class: it carries the file descriptor, the message descriptor and the accessor
 * table as statics, and nests the message type and its read interface.
 */
public final class GPSMessagePushBuilder {
  /**
   * Private constructor, so the holder is used only through its static members.
   */
  private GPSMessagePushBuilder() {}
  /**
   * The body is empty, so calling this adds nothing to the given registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the Lite overload, so both overloads share that single empty body.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the message and its Builder, so code can read either one through one
   * type; every field has a hasX and getX pair, and the string field also has a byte form.
   */
  public interface GPSMessagePushOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    /**
     * Needed alongside getLat because getLat returns 0.0 both when the field is unset and when it
     * was set to 0.0; only this method tells the two apart.
     */
    boolean hasLat();

    double getLat();

    boolean hasLng();
    
    double getLng();

    boolean hasRunTime();

    int getRunTime();

    boolean hasWaitTime();

    int getWaitTime();

    boolean hasTotalAmount();

    double getTotalAmount();

    boolean hasDriverId();
    
    long getDriverId();

    boolean hasMileage();
    
    double getMileage();

    boolean hasOrderType();
    
    /**
     * Returns the order type as decoded text; the implementations decode stored bytes as UTF-8
     * when needed.
     */
    String getOrderType();

    /**
     * Byte form of the same value, encoded as UTF-8 when the stored form is a String.
     */
    com.google.protobuf.ByteString getOrderTypeBytes();

    boolean hasOrderId();
    
    long getOrderId();

    boolean hasOrderStatu();
    
    int getOrderStatu();

    boolean hasStartPrice();
   
    double getStartPrice();

    boolean hasRunTimePrice();
    
    double getRunTimePrice();

    boolean hasMileagePrice();
    
    double getMileagePrice();

    boolean hasWaitPrice();
    
    double getWaitPrice();

    boolean hasAzimuth();
    
    double getAzimuth();
  }
  /**
   * Message type: its field values are written only by the parsing constructor and by
   * Builder.buildPartial, and no public setter exists, so once handed out an instance does not
   * change its fields.
   */
  public static final class GPSMessagePush extends
      com.google.protobuf.GeneratedMessageV3 implements
      GPSMessagePushOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Message with no presence bits set and every value at its default; it is assigned in the
     * static block at the end of this class, and newBuilder and toBuilder compare against it by
     * reference.
     */
    private static final GPSMessagePush DEFAULT_INSTANCE;
    /**
     * Decoder used by every static parseFrom overload and by Builder.mergeFrom; its parseFrom
     * methods check isInitialized on the result, while parsePartialFrom below does not.
     */
    @Deprecated
	public static final com.google.protobuf.Parser<GPSMessagePush>
        PARSER = new com.google.protobuf.AbstractParser<GPSMessagePush>() {
      // Builds the message with the stream-reading constructor, which leaves required-field
      // checking to the caller.
      public GPSMessagePush parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new GPSMessagePush(input, extensionRegistry);
      }
    };
    public static com.google.protobuf.Parser<GPSMessagePush> parser() {
      return PARSER;
    }
    /**
     * Presence bits, one per field: field number n uses bit n-1, so lat (1) is 0x1, orderType (8)
     * is 0x80 and azimuth (15) is 1<<14 = 0x4000; all fifteen fit in the low bits of this int.
     */
    private int bitField0_;
    public static final int LAT_FIELD_NUMBER = 1;
    private double lat_;
    
    /**
     * Tests bit 0x1 only; the stored value is not consulted, so a lat of 0.0 that was set still
     * reports true.
     */
    public boolean hasLat() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    /**
     * Returns the stored value whether or not the field is present; callers that must tell "set to
     * 0.0" from "absent" check hasLat first.
     */
    public double getLat() {
      return lat_;
    }

    public static final int LNG_FIELD_NUMBER = 2;
    private double lng_;
    
    public boolean hasLng() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public double getLng() {
      return lng_;
    }
    
    public static final int RUNTIME_FIELD_NUMBER = 3;
    private int runTime_;
    
    public boolean hasRunTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public int getRunTime() {
      return runTime_;
    }

    public static final int WAITTIME_FIELD_NUMBER = 4;
    private int waitTime_;
    
    public boolean hasWaitTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    public int getWaitTime() {
      return waitTime_;
    }

    public static final int TOTALAMOUNT_FIELD_NUMBER = 5;
    private double totalAmount_;
    
    public boolean hasTotalAmount() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    
    public double getTotalAmount() {
      return totalAmount_;
    }
    
    public static final int DRIVERID_FIELD_NUMBER = 6;
    private long driverId_;
    
    public boolean hasDriverId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    
    public long getDriverId() {
      return driverId_;
    }

    public static final int MILEAGE_FIELD_NUMBER = 7;
    private double mileage_;
    
    public boolean hasMileage() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    
    public double getMileage() {
      return mileage_;
    }

    public static final int ORDERTYPE_FIELD_NUMBER = 8;
    /**
     * Holds either a String or a ByteString holding the same text; the getters below swap one form
     * for the other on first use, and volatile makes a swapped-in form written by one thread
     * visible to others.
     */
    private volatile Object orderType_;
    
    public boolean hasOrderType() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    
    /**
     * Returns the stored String directly; otherwise decodes the bytes as UTF-8. Example: after
     * parsing, orderType_ is a ByteString, the first call decodes and caches the String, and later
     * calls take the first branch.
     */
    public String getOrderType() {
      Object ref = orderType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached only when the bytes are valid UTF-8; for invalid bytes the
        // original ByteString stays, so serialization writes back the exact received bytes and
        // each call decodes again with replacement characters.
        if (bs.isValidUtf8()) {
          orderType_ = s;
        }
        return s;
      }
    }
    
    /**
     * Mirror of getOrderType: a String is encoded to UTF-8 once and the ByteString replaces it, so
     * a later getOrderType call decodes it again.
     */
    public com.google.protobuf.ByteString getOrderTypeBytes() {
      Object ref = orderType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        orderType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int ORDERID_FIELD_NUMBER = 9;
    private long orderId_;
    
    public boolean hasOrderId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    
    public long getOrderId() {
      return orderId_;
    }
    
    public static final int ORDERSTATU_FIELD_NUMBER = 10;
    private int orderStatu_;
    
    public boolean hasOrderStatu() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    
    public int getOrderStatu() {
      return orderStatu_;
    }

    public static final int STARTPRICE_FIELD_NUMBER = 11;
    private double startPrice_;
    
    public boolean hasStartPrice() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    
    public double getStartPrice() {
      return startPrice_;
    }

    public static final int RUNTIMEPRICE_FIELD_NUMBER = 12;
    private double runTimePrice_;
    
    public boolean hasRunTimePrice() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    
    public double getRunTimePrice() {
      return runTimePrice_;
    }

    public static final int MILEAGEPRICE_FIELD_NUMBER = 13;
    private double mileagePrice_;
    
    public boolean hasMileagePrice() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    
    public double getMileagePrice() {
      return mileagePrice_;
    }
    
    public static final int WAITPRICE_FIELD_NUMBER = 14;
    private double waitPrice_;
    
    public boolean hasWaitPrice() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    
    public double getWaitPrice() {
      return waitPrice_;
    }

    public static final int AZIMUTH_FIELD_NUMBER = 15;
    private double azimuth_;
    
    public boolean hasAzimuth() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    
    public double getAzimuth() {
      return azimuth_;
    }

    /**
     * Cache of the required-field check: -1 means not yet computed, 0 means a required field is
     * missing, 1 means all are present; caching is valid because the fields do not change after
     * construction.
     */
    private byte memoizedIsInitialized = -1;
    
    /**
     * Checks presence of twelve fields; runTime, waitTime and totalAmount are not tested, so they
     * may be absent in a message that passes. Values are never examined, only presence bits.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The first missing field records 0 and returns at once, so the remaining fields are not
      // checked; any later call returns false from the cache.
      if (!hasLat()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasLng()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDriverId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMileage()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOrderType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOrderId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOrderStatu()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStartPrice()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRunTimePrice()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMileagePrice()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasWaitPrice()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAzimuth()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Reached only when all twelve checks pass; the 1 lets later calls return true without
      // testing bits.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Encodes fields in ascending field-number order, each preceded by its tag; the bytes it
     * writes must add up to what getSerializedSize reports, so a change to one needs the same
     * change in the other.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields with a clear presence bit produce no bytes at all, so an unset field and a field
      // set to 0.0 encode differently.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeDouble(1, lat_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeDouble(2, lng_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Int32 values are written as varints; a negative runTime is sign-extended and takes ten
        // bytes, while small positive values take one or two.
        output.writeInt32(3, runTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, waitTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeDouble(5, totalAmount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, driverId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeDouble(7, mileage_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // This helper accepts orderType_ in either stored form, so the field is written without
        // forcing a conversion.
        com.google.protobuf.GeneratedMessageV3.writeString(output, 8, orderType_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt64(9, orderId_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, orderStatu_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeDouble(11, startPrice_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeDouble(12, runTimePrice_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeDouble(13, mileagePrice_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeDouble(14, waitPrice_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeDouble(15, azimuth_);
      }
      // Fields that the parser did not recognize are written after the known ones, so data with
      // extra field numbers round-trips through this type.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the encoded length by the same bit tests as writeTo and stores it in the inherited
     * memoizedSize.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      // -1 means the size has not been computed yet; any other value is returned directly.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A double field with a number below 16 costs one tag byte plus eight data bytes, so this
        // adds 9.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(1, lat_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, lng_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, runTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, waitTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(5, totalAmount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, driverId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(7, mileage_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // Size of the tag, the length varint and the UTF-8 bytes, for either stored form of the
        // string.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, orderType_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(9, orderId_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, orderStatu_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(11, startPrice_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(12, runTimePrice_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(13, mileagePrice_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(14, waitPrice_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(15, azimuth_);
      }
      // Unknown fields count toward the size exactly as writeTo emits them.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two messages are equal when the same fields are present, present fields hold equal values,
     * and their unknown fields match.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GPSMessagePush)) {
        // Non-GPSMessagePush arguments go to the superclass comparison.
        return super.equals(obj);
      }
      GPSMessagePush other = (GPSMessagePush) obj;
      // Presence must agree before values are compared, so an absent lat and a lat set to 0.0 make
      // the messages unequal.
      if (hasLat() != other.hasLat()) return false;
      if (hasLat()) {
        // Doubles are compared by bit pattern, so two NaN values count as equal while 0.0 and -0.0
        // do not, matching the hashCode below.
        if (Double.doubleToLongBits(getLat())
            != Double.doubleToLongBits(
                other.getLat())) return false;
      }
      if (hasLng() != other.hasLng()) return false;
      if (hasLng()) {
        if (Double.doubleToLongBits(getLng())
            != Double.doubleToLongBits(
                other.getLng())) return false;
      }
      if (hasRunTime() != other.hasRunTime()) return false;
      if (hasRunTime()) {
        if (getRunTime()
            != other.getRunTime()) return false;
      }
      if (hasWaitTime() != other.hasWaitTime()) return false;
      if (hasWaitTime()) {
        if (getWaitTime()
            != other.getWaitTime()) return false;
      }
      if (hasTotalAmount() != other.hasTotalAmount()) return false;
      if (hasTotalAmount()) {
        if (Double.doubleToLongBits(getTotalAmount())
            != Double.doubleToLongBits(
                other.getTotalAmount())) return false;
      }
      if (hasDriverId() != other.hasDriverId()) return false;
      if (hasDriverId()) {
        if (getDriverId()
            != other.getDriverId()) return false;
      }
      if (hasMileage() != other.hasMileage()) return false;
      if (hasMileage()) {
        if (Double.doubleToLongBits(getMileage())
            != Double.doubleToLongBits(
                other.getMileage())) return false;
      }
      if (hasOrderType() != other.hasOrderType()) return false;
      if (hasOrderType()) {
        // Compares decoded text, so one message holding the bytes and another holding the String
        // of the same order type compare equal.
        if (!getOrderType()
            .equals(other.getOrderType())) return false;
      }
      if (hasOrderId() != other.hasOrderId()) return false;
      if (hasOrderId()) {
        if (getOrderId()
            != other.getOrderId()) return false;
      }
      if (hasOrderStatu() != other.hasOrderStatu()) return false;
      if (hasOrderStatu()) {
        if (getOrderStatu()
            != other.getOrderStatu()) return false;
      }
      if (hasStartPrice() != other.hasStartPrice()) return false;
      if (hasStartPrice()) {
        if (Double.doubleToLongBits(getStartPrice())
            != Double.doubleToLongBits(
                other.getStartPrice())) return false;
      }
      if (hasRunTimePrice() != other.hasRunTimePrice()) return false;
      if (hasRunTimePrice()) {
        if (Double.doubleToLongBits(getRunTimePrice())
            != Double.doubleToLongBits(
                other.getRunTimePrice())) return false;
      }
      if (hasMileagePrice() != other.hasMileagePrice()) return false;
      if (hasMileagePrice()) {
        if (Double.doubleToLongBits(getMileagePrice())
            != Double.doubleToLongBits(
                other.getMileagePrice())) return false;
      }
      if (hasWaitPrice() != other.hasWaitPrice()) return false;
      if (hasWaitPrice()) {
        if (Double.doubleToLongBits(getWaitPrice())
            != Double.doubleToLongBits(
                other.getWaitPrice())) return false;
      }
      if (hasAzimuth() != other.hasAzimuth()) return false;
      if (hasAzimuth()) {
        if (Double.doubleToLongBits(getAzimuth())
            != Double.doubleToLongBits(
                other.getAzimuth())) return false;
      }
      // Unrecognized fields take part in equality, so two messages with the same known fields but
      // different extra data are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Mixes in the field number and value of each present field in number order, so it agrees with
     * equals: equal messages have the same presence bits, value bits and unknown fields.
     */
    @Override
    public int hashCode() {
      // Zero stands for "not computed"; a hash that happens to come out as 0 is not cached and is
      // computed again on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Example: with only lat present, hash = 19*41 + descriptorHash, then 37*hash + 1, then
      // 53*hash + hashLong(bits of lat), and finally 29*hash + unknownFields hash.
      int hash = 41;
      // The descriptor hash is mixed in, so a message of another type with the same field values
      // is unlikely to collide.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasLat()) {
        hash = (37 * hash) + LAT_FIELD_NUMBER;
        // Bit pattern hashing matches the equality rule: NaN hashes consistently and 0.0 and -0.0
        // hash differently.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getLat()));
      }
      if (hasLng()) {
        hash = (37 * hash) + LNG_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getLng()));
      }
      if (hasRunTime()) {
        hash = (37 * hash) + RUNTIME_FIELD_NUMBER;
        // Int fields are added as their value with no further mixing.
        hash = (53 * hash) + getRunTime();
      }
      if (hasWaitTime()) {
        hash = (37 * hash) + WAITTIME_FIELD_NUMBER;
        hash = (53 * hash) + getWaitTime();
      }
      if (hasTotalAmount()) {
        hash = (37 * hash) + TOTALAMOUNT_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getTotalAmount()));
      }
      if (hasDriverId()) {
        hash = (37 * hash) + DRIVERID_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getDriverId());
      }
      if (hasMileage()) {
        hash = (37 * hash) + MILEAGE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getMileage()));
      }
      if (hasOrderType()) {
        hash = (37 * hash) + ORDERTYPE_FIELD_NUMBER;
        // Uses the decoded String, so both stored forms hash the same way, consistent with equals.
        hash = (53 * hash) + getOrderType().hashCode();
      }
      if (hasOrderId()) {
        hash = (37 * hash) + ORDERID_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getOrderId());
      }
      if (hasOrderStatu()) {
        hash = (37 * hash) + ORDERSTATU_FIELD_NUMBER;
        hash = (53 * hash) + getOrderStatu();
      }
      if (hasStartPrice()) {
        hash = (37 * hash) + STARTPRICE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getStartPrice()));
      }
      if (hasRunTimePrice()) {
        hash = (37 * hash) + RUNTIMEPRICE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getRunTimePrice()));
      }
      if (hasMileagePrice()) {
        hash = (37 * hash) + MILEAGEPRICE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getMileagePrice()));
      }
      if (hasWaitPrice()) {
        hash = (37 * hash) + WAITPRICE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getWaitPrice()));
      }
      if (hasAzimuth()) {
        hash = (37 * hash) + AZIMUTH_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getAzimuth()));
      }
      // Unknown fields enter last, matching their role in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER, which throws InvalidProtocolBufferException on
     * malformed bytes or when a field checked by isInitialized is missing.
     */
    public static GPSMessagePush parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GPSMessagePush parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GPSMessagePush parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GPSMessagePush parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GPSMessagePush parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GPSMessagePush parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message; the helper rethrows I/O failures as
     * IOException instead of wrapping them.
     */
    public static GPSMessagePush parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GPSMessagePush parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static GPSMessagePush parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GPSMessagePush parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GPSMessagePush parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GPSMessagePush parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    /**
     * Instance form of newBuilder, used by reflective code that holds only a message instance.
     */
    public Builder newBuilderForType() { return newBuilder(); }
    
    /**
     * toBuilder on the default instance takes the cheap path and returns an empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * The returned Builder starts with exactly the fields present in prototype.
     */
    public static Builder newBuilder(GPSMessagePush prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * For the default instance nothing would be merged, so the merge step is skipped; any other
     * message has its present fields copied in.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Builder tied to a parent builder, used when this message is edited as part of an enclosing
     * message.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static GPSMessagePush getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * Mutable counterpart of the message with its own presence bits and field copies; setters and
     * clearers update a value and its bit together, and buildPartial hands a snapshot to a new
     * message.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        GPSMessagePushOrBuilder {

      public static final Descriptors.Descriptor
          getDescriptor() {
        return GPSMessagePushBuilder.internal_static_GPSMessagePush_descriptor;
      }
      
      /**
       * ensureFieldAccessorsInitialized looks up accessor methods on both classes the first time
       * reflective access is needed.
       */
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return GPSMessagePushBuilder.internal_static_GPSMessagePush_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GPSMessagePush.class, Builder.class);
      }

      /**
       * Private; Builders are obtained through newBuilder, toBuilder or newBuilderForType.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The if body is empty, so this call has no effect whatever the flag holds.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every value to its default and clears every presence bit, matching the state of the
       * default instance; super.clear also drops unknown fields.
       */
      public Builder clear() {
        super.clear();
        lat_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000001);
        lng_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        runTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        waitTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        totalAmount_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000010);
        driverId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        mileage_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000040);
        // The string field goes back to the empty String, the same value the message's private
        // constructor stores.
        orderType_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        orderId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        orderStatu_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        startPrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000400);
        runTimePrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000800);
        mileagePrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00001000);
        waitPrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00002000);
        azimuth_ = 0D;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return GPSMessagePushBuilder.internal_static_GPSMessagePush_descriptor;
      }

      public GPSMessagePush getDefaultInstanceForType() {
        return GPSMessagePush.getDefaultInstance();
      }

      /**
       * Checks the twelve required fields on the built message and throws an unchecked exception
       * if any is missing; use buildPartial to get the message regardless.
       */
      public GPSMessagePush build() {
        GPSMessagePush result = buildPartial();
        if (!result.isInitialized()) {
          // The message is already fully built here; throwing simply withholds it from the caller.
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each value into a new message and rebuilds the presence bits; values are copied
       * whether or not their bit is set, which is harmless because an unset field always holds its
       * default in the Builder.
       */
      public GPSMessagePush buildPartial() {
        GPSMessagePush result = new GPSMessagePush(this);
        // Bits are copied one mask at a time, so only the fifteen known field bits reach the
        // message.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.lat_ = lat_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.lng_ = lng_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.runTime_ = runTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.waitTime_ = waitTime_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.totalAmount_ = totalAmount_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.driverId_ = driverId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.mileage_ = mileage_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        // The stored object, String or ByteString, is shared with the message; both types are
        // immutable, so later Builder changes replace the reference instead of altering it.
        result.orderType_ = orderType_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.orderId_ = orderId_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.orderStatu_ = orderStatu_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.startPrice_ = startPrice_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.runTimePrice_ = runTimePrice_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.mileagePrice_ = mileagePrice_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.waitPrice_ = waitPrice_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.azimuth_ = azimuth_;
        // Presence bits are assigned after all values, so the finished message carries every
        // field's bit together.
        result.bitField0_ = to_bitField0_;
        // Notifies the superclass that a message was built from the current state.
        onBuilt();
        return result;
      }

      /**
       * The clone and reflective overrides below only narrow the return type to Builder for
       * chained calls.
       */
      public Builder clone() {
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      /**
       * A GPSMessagePush goes to the typed merge below; any other Message is merged reflectively
       * by the superclass through the descriptor.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof GPSMessagePush) {
          return mergeFrom((GPSMessagePush)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Fields present in other overwrite this Builder's values; absent ones leave them alone.
       * Example: this has lat=1.0 and lng=2.0, other has only lng=5.0, so the result has lat=1.0
       * and lng=5.0.
       */
      public Builder mergeFrom(GPSMessagePush other) {
        // The default instance has no presence bits and no unknown fields, so merging it would
        // change nothing; returning early also skips onChanged.
        if (other == GPSMessagePush.getDefaultInstance()) return this;
        if (other.hasLat()) {
          setLat(other.getLat());
        }
        if (other.hasLng()) {
          setLng(other.getLng());
        }
        if (other.hasRunTime()) {
          setRunTime(other.getRunTime());
        }
        if (other.hasWaitTime()) {
          setWaitTime(other.getWaitTime());
        }
        if (other.hasTotalAmount()) {
          setTotalAmount(other.getTotalAmount());
        }
        if (other.hasDriverId()) {
          setDriverId(other.getDriverId());
        }
        if (other.hasMileage()) {
          setMileage(other.getMileage());
        }
        if (other.hasOrderType()) {
          // Copies the stored form directly instead of going through the getter, avoiding a UTF-8
          // decode or encode during the merge.
          bitField0_ |= 0x00000080;
          orderType_ = other.orderType_;
          onChanged();
        }
        if (other.hasOrderId()) {
          setOrderId(other.getOrderId());
        }
        if (other.hasOrderStatu()) {
          setOrderStatu(other.getOrderStatu());
        }
        if (other.hasStartPrice()) {
          setStartPrice(other.getStartPrice());
        }
        if (other.hasRunTimePrice()) {
          setRunTimePrice(other.getRunTimePrice());
        }
        if (other.hasMileagePrice()) {
          setMileagePrice(other.getMileagePrice());
        }
        if (other.hasWaitPrice()) {
          setWaitPrice(other.getWaitPrice());
        }
        if (other.hasAzimuth()) {
          setAzimuth(other.getAzimuth());
        }
        // Unknown fields are merged as well, so extra data read into other is kept in the result.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same twelve presence checks as the message version but without caching, because the
       * Builder can change between calls.
       */
      public final boolean isInitialized() {
        if (!hasLat()) {
          return false;
        }
        if (!hasLng()) {
          return false;
        }
        if (!hasDriverId()) {
          return false;
        }
        if (!hasMileage()) {
          return false;
        }
        if (!hasOrderType()) {
          return false;
        }
        if (!hasOrderId()) {
          return false;
        }
        if (!hasOrderStatu()) {
          return false;
        }
        if (!hasStartPrice()) {
          return false;
        }
        if (!hasRunTimePrice()) {
          return false;
        }
        if (!hasMileagePrice()) {
          return false;
        }
        if (!hasWaitPrice()) {
          return false;
        }
        if (!hasAzimuth()) {
          return false;
        }
        return true;
      }
      /**
       * Parses a message from the stream and merges it into this Builder; required fields are not
       * checked here.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        GPSMessagePush parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error the partly decoded message is recovered so the finally block can
          // still merge the fields read before the failure; the Builder keeps them and the caller
          // still gets the exception.
          parsedMessage = (GPSMessagePush) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Runs on success and on failure, so fields read before a bad byte are merged even
            // when the method throws.
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder's own presence bits, same layout as the message's, copied into each message by
       * buildPartial.
       */
      private int bitField0_;

      private double lat_ ;
      public boolean hasLat() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public double getLat() {
        return lat_;
      }
      
      /**
       * Sets the value and bit 0x1 together, then calls onChanged; returns this for chaining, for
       * example newBuilder().setLat(1.5).setLng(2.5).
       */
      public Builder setLat(double value) {
        bitField0_ |= 0x00000001;
        lat_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears the bit and restores 0.0, keeping the rule that an unset field holds its default.
       */
      public Builder clearLat() {
        bitField0_ = (bitField0_ & ~0x00000001);
        lat_ = 0D;
        onChanged();
        return this;
      }

      private double lng_ ;
      public boolean hasLng() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public double getLng() {
        return lng_;
      }
      
      public Builder setLng(double value) {
        bitField0_ |= 0x00000002;
        lng_ = value;
        onChanged();
        return this;
      }
    
      public Builder clearLng() {
        bitField0_ = (bitField0_ & ~0x00000002);
        lng_ = 0D;
        onChanged();
        return this;
      }

      private int runTime_ ;
      public boolean hasRunTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public int getRunTime() {
        return runTime_;
      }
      
      public Builder setRunTime(int value) {
        bitField0_ |= 0x00000004;
        runTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearRunTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        runTime_ = 0;
        onChanged();
        return this;
      }

      private int waitTime_ ;
      public boolean hasWaitTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      public int getWaitTime() {
        return waitTime_;
      }
      
      public Builder setWaitTime(int value) {
        bitField0_ |= 0x00000008;
        waitTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWaitTime() {
        bitField0_ = (bitField0_ & ~0x00000008);
        waitTime_ = 0;
        onChanged();
        return this;
      }

      private double totalAmount_ ;
      public boolean hasTotalAmount() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      
      public double getTotalAmount() {
        return totalAmount_;
      }
      
      public Builder setTotalAmount(double value) {
        bitField0_ |= 0x00000010;
        totalAmount_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTotalAmount() {
        bitField0_ = (bitField0_ & ~0x00000010);
        totalAmount_ = 0D;
        onChanged();
        return this;
      }

      private long driverId_ ;
      public boolean hasDriverId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      
      public long getDriverId() {
        return driverId_;
      }
      
      public Builder setDriverId(long value) {
        bitField0_ |= 0x00000020;
        driverId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearDriverId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        driverId_ = 0L;
        onChanged();
        return this;
      }
      
      private double mileage_ ;
      public boolean hasMileage() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      
      public double getMileage() {
        return mileage_;
      }
      
      public Builder setMileage(double value) {
        bitField0_ |= 0x00000040;
        mileage_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMileage() {
        bitField0_ = (bitField0_ & ~0x00000040);
        mileage_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Starts as the empty String like the default instance; unlike the message field it is not
       * volatile.
       */
      private Object orderType_ = "";
      
      public boolean hasOrderType() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      
      /**
       * Same lazy decoding as the message getter: valid UTF-8 bytes are replaced by their String,
       * invalid ones stay as bytes.
       */
      public String getOrderType() {
        Object ref = orderType_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            orderType_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      
      /**
       * Encodes and caches a String as UTF-8 bytes; a stored ByteString is returned unchanged.
       */
      public com.google.protobuf.ByteString
          getOrderTypeBytes() {
        Object ref = orderType_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          orderType_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      /**
       * Null is rejected with NullPointerException before the bit is set, so a failed call leaves
       * the Builder unchanged.
       */
      public Builder setOrderType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        orderType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearOrderType() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Takes the default instance's value, which is the empty String.
        orderType_ = getDefaultInstance().getOrderType();
        onChanged();
        return this;
      }
      
      /**
       * Stores the bytes without checking UTF-8; getOrderType decodes them later and keeps them as
       * bytes if they are invalid.
       */
      public Builder setOrderTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        orderType_ = value;
        onChanged();
        return this;
      }

      private long orderId_ ;
      public boolean hasOrderId() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      
      public long getOrderId() {
        return orderId_;
      }
      
      public Builder setOrderId(long value) {
        bitField0_ |= 0x00000100;
        orderId_ = value;
        onChanged();
        return this;
      }
    
      public Builder clearOrderId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        orderId_ = 0L;
        onChanged();
        return this;
      }
      
      private int orderStatu_ ;
      public boolean hasOrderStatu() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      
      public int getOrderStatu() {
        return orderStatu_;
      }
      
      public Builder setOrderStatu(int value) {
        bitField0_ |= 0x00000200;
        orderStatu_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearOrderStatu() {
        bitField0_ = (bitField0_ & ~0x00000200);
        orderStatu_ = 0;
        onChanged();
        return this;
      }

      private double startPrice_ ;
      public boolean hasStartPrice() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      
      public double getStartPrice() {
        return startPrice_;
      }
      
      public Builder setStartPrice(double value) {
        bitField0_ |= 0x00000400;
        startPrice_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearStartPrice() {
        bitField0_ = (bitField0_ & ~0x00000400);
        startPrice_ = 0D;
        onChanged();
        return this;
      }
      
      private double runTimePrice_ ;
      public boolean hasRunTimePrice() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      
      public double getRunTimePrice() {
        return runTimePrice_;
      }
      
      public Builder setRunTimePrice(double value) {
        bitField0_ |= 0x00000800;
        runTimePrice_ = value;
        onChanged();
        return this;
      }
    
      public Builder clearRunTimePrice() {
        bitField0_ = (bitField0_ & ~0x00000800);
        runTimePrice_ = 0D;
        onChanged();
        return this;
      }

      private double mileagePrice_ ;
      public boolean hasMileagePrice() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      
      public double getMileagePrice() {
        return mileagePrice_;
      }
      
      public Builder setMileagePrice(double value) {
        bitField0_ |= 0x00001000;
        mileagePrice_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMileagePrice() {
        bitField0_ = (bitField0_ & ~0x00001000);
        mileagePrice_ = 0D;
        onChanged();
        return this;
      }

      private double waitPrice_ ;
      public boolean hasWaitPrice() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      
      public double getWaitPrice() {
        return waitPrice_;
      }
      
      public Builder setWaitPrice(double value) {
        bitField0_ |= 0x00002000;
        waitPrice_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWaitPrice() {
        bitField0_ = (bitField0_ & ~0x00002000);
        waitPrice_ = 0D;
        onChanged();
        return this;
      }
      
      private double azimuth_ ;
      public boolean hasAzimuth() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      
      public double getAzimuth() {
        return azimuth_;
      }
      
      public Builder setAzimuth(double value) {
        bitField0_ |= 0x00004000;
        azimuth_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearAzimuth() {
        bitField0_ = (bitField0_ & ~0x00004000);
        azimuth_ = 0D;
        onChanged();
        return this;
      }
      
      
      
      /**
       * Both unknown-field overrides only narrow the return type to Builder.
       */
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
      
    }
    /**
     * Used by buildPartial; the superclass takes over unknown fields from the Builder, and
     * buildPartial then fills in the field values.
     */
    private GPSMessagePush(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets every field to its default and leaves bitField0_ at zero; used for DEFAULT_INSTANCE and
     * as the first step of the parsing constructor.
     */
    private GPSMessagePush() {
      lat_ = 0D;
      lng_ = 0D;
      runTime_ = 0;
      waitTime_ = 0;
      totalAmount_ = 0D;
      driverId_ = 0L;
      mileage_ = 0D;
      orderType_ = "";
      orderId_ = 0L;
      orderStatu_ = 0;
      startPrice_ = 0D;
      runTimePrice_ = 0D;
      mileagePrice_ = 0D;
      waitPrice_ = 0D;
      azimuth_ = 0D;
    }
   
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until end of input, storing each known field and setting its presence bit;
     * unrecognized tags go into an unknown-field set. A field seen more than once keeps its last
     * value.
     */
    private GPSMessagePush(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults first, so a field absent from the input holds its default value with its bit
      // clear.
      this();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type; readTag returns 0 at end of input, which
          // ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java matches switch cases by value, so this default placed before the numbered cases
            // still handles only tags that match none of them.
            default: {
              // Stores an unrecognized field; a false return means an end-group tag was read,
              // which also ends this message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 9 = (1 << 3) | 1: field 1 with the 64-bit wire type used for doubles.
            case 9: {
              bitField0_ |= 0x00000001;
              lat_ = input.readDouble();
              break;
            }
            // 17 = (2 << 3) | 1; the other double fields follow the same rule, for example 121 =
            // (15 << 3) | 1 for azimuth.
            case 17: {
              bitField0_ |= 0x00000002;
              lng_ = input.readDouble();
              break;
            }
            // 24 = (3 << 3) | 0: field 3 with the varint wire type; a double sent with this tag
            // would instead go to the default branch as unknown.
            case 24: {
              bitField0_ |= 0x00000004;
              runTime_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              waitTime_ = input.readInt32();
              break;
            }
            case 41: {
              bitField0_ |= 0x00000010;
              totalAmount_ = input.readDouble();
              break;
            }
            // 48 = (6 << 3) | 0: driverId as a varint int64.
            case 48: {
              bitField0_ |= 0x00000020;
              driverId_ = input.readInt64();
              break;
            }
            case 57: {
              bitField0_ |= 0x00000040;
              mileage_ = input.readDouble();
              break;
            }
            // 66 = (8 << 3) | 2: length-delimited bytes, stored undecoded so invalid UTF-8 does
            // not fail the parse; decoding waits until getOrderType.
            case 66: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              orderType_ = bs;
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              orderId_ = input.readInt64();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              orderStatu_ = input.readInt32();
              break;
            }
            case 89: {
              bitField0_ |= 0x00000400;
              startPrice_ = input.readDouble();
              break;
            }
            case 97: {
              bitField0_ |= 0x00000800;
              runTimePrice_ = input.readDouble();
              break;
            }
            case 105: {
              bitField0_ |= 0x00001000;
              mileagePrice_ = input.readDouble();
              break;
            }
            case 113: {
              bitField0_ |= 0x00002000;
              waitPrice_ = input.readDouble();
              break;
            }
            case 121: {
              bitField0_ |= 0x00004000;
              azimuth_ = input.readDouble();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches this partly filled message so callers such as Builder.mergeFrom can recover the
        // fields read so far.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped in the protocol exception type, also carrying the partial
        // message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs even on failure, so the partial message has its unknown fields set before it is
        // handed out through the exception.
        this.unknownFields = unknownFields.build();
        // Marks extension data as unchangeable; this message type declares no extensions.
        makeExtensionsImmutable();
      }
    }
    /**
     * The message descriptor set up in the outer static initializer.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GPSMessagePushBuilder.internal_static_GPSMessagePush_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Same lazily prepared accessor table that the Builder uses.
      return GPSMessagePushBuilder.internal_static_GPSMessagePush_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GPSMessagePush.class, Builder.class);
    }

    /**
     * Instance access to PARSER for reflective callers.
     */
    public Parser<GPSMessagePush> getParserForType() {
      return PARSER;
    }

    public GPSMessagePush getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    static {
      // Runs after PARSER is initialized, since static initializers execute in textual order; the
      // private constructor sets only defaults, so no presence bit is set.
      DEFAULT_INSTANCE = new GPSMessagePush();
    }

  }

  /**
   * Assigned once in the static block below and read by getDescriptor and
   * internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
    internal_static_GPSMessagePush_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_GPSMessagePush_fieldAccessorTable;
  /**
   * Not final because it is assigned inside the assigner callback rather than directly in the
   * initializer.
   */
  private static Descriptors.FileDescriptor descriptor;

  /**
   * Returns null until the static block below has run.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  static {
    // Serialized file descriptor of GPSpush.proto
    String[] descriptorData = {
      "\n\rGPSpush.proto\"\241\002\n\016GPSMessagePush\022\013\n" +
      "\003lat\030\001 \002(\001\022\013\n\003lng\030\002 \002(\001\022\017\n\007runTime\030\003 \001(\005",
      "\022\020\n\010waitTime\030\004 \001(\005\022\023\n\013totalAmount\030\005 \001(\001\022" +
      "\020\n\010driverId\030\006 \002(\003\022\017\n\007mileage\030\007 \002(\001\022\021\n\tord" +
      "erType\030\010 \002(\t\022\017\n\007orderId\030\t \002(\003\022\022\n\norderSt" +
      "atu\030\n \002(\005\022\022\n\nstartPrice\030\013 \002(\001\022\024\n\frunTime" +
      "Price\030\014 \002(\001\022\024\n\014mileagePrice\030\r \002(\001\022\021\n\twai" +
      "tPrice\030\016 \002(\001\022\017\n\007azimuth\030\017 \002(\001B(\n\017me.xiaok" +
      "a.modelB\025GPSMessagePushBuilder"
    };
    // Callback that receives the root descriptor built from descriptorData and stores it;
    // returning null means no extension registry is supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds the file descriptor from the string pieces with an empty dependency array, so the
    // described file imports no other file.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
      }, assigner);
    // Takes the first message type declared in the file, which is the one this class encodes.
    internal_static_GPSMessagePush_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are in field-number order and are joined with get, set, has and clear to find the
    // methods above reflectively, so renaming an accessor without changing its entry here breaks
    // reflective access.
    internal_static_GPSMessagePush_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_GPSMessagePush_descriptor,
        new String[] { "Lat", "Lng", "RunTime", "WaitTime", "TotalAmount", "DriverId", "Mileage", "OrderType", "OrderId", "OrderStatu", "StartPrice", "RunTimePrice", "MileagePrice", "WaitPrice", "Azimuth", });
  }

}
