package com.garvoza.client.zhuanche.entry;

import com.garvoza.client.base.Config;

import java.util.List;

/**
 * 车型: one car type of the company with its services (fare rule per service), plus the count,
 * coupon and estimate the booking panel keeps on it. couponType -2 means no coupon.
 */
public class CarTypeBean {
    public long typeId;
    public String typeName;
    public String img;
    public String checkedImg;
    public List<Service> services;

    public int carNumber;
    public int couponType;
    public double couponMoney;
    public double couponDiscount;
    public long couponId;
    public long newAreaId;
    public double money;
    public double startPrice;
    public double mileagePrice;
    public double travelTimePrice;
    public String employIds;
    public String pay_detail;
    public int time;
    public double mileage;

    /** The fare-rule (area) id of the service, -1 when the type has no such service. */
    public long getpriceId(String serviceKey) {
        Service s = find(serviceKey);
        return s == null ? -1 : s.areaId;
    }

    /** The serviceTypeId of the service, -1 when the type has no such service. */
    public long getServiceTypeId(String serviceKey) {
        Service s = find(serviceKey);
        return s == null ? -1 : s.serviceTypeId;
    }

    public String getImg() {
        return url(img);
    }

    public String getCheckedImg() {
        return url(checkedImg);
    }

    private Service find(String key) {
        if (services != null) {
            for (Service s : services) {
                if (key != null && key.equals(s.serviceType)) {
                    return s;
                }
            }
        }
        return null;
    }

    private static String url(String path) {
        return path == null || path.startsWith("http") ? path : Config.djHost + path;
    }

    /** A service the car type offers and its fare rule. */
    public static class Service {
        public String serviceType;
        public long serviceTypeId;
        public long areaId;
    }
}
