package com.garvoza.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's endpoints of the shared screens: the members' usual addresses, the
 * passenger's cancel of a zhuanche or paotui order, and the companies' events by service.
 */
public class SharedHandlers {
    /** A saved usual address. */
    public static class Address {
        public long id;
        public String address, addressDetail;
        public double latitude, longitude;
    }

    /** An event a company offers for a service ("zhuanche", "paotui"). */
    public static class Event {
        public long id;
        public String title, image, url;
        transient long companyId;
        transient String service;
    }

    /** memberId -> usual addresses. */
    public static final Map<Long, List<Address>> ADDRESSES = new HashMap<>();
    public static final List<Event> EVENTS = new ArrayList<>();
    /** orderId -> the reason the passenger cancelled with. */
    public static final Map<Long, String> CANCEL_REASONS = new HashMap<>();

    static void register(StubServer s) {
        final Store st = s.store;
        s.route("member/api/rest/v3/queryAddress", r -> new ArrayList<>(addresses(st, r)));
        s.route("member/api/rest/v3/addAddress", r -> {
            if (r.str("address") == null || r.str("address").isEmpty()) {
                throw new StubServer.Fail(-1, "地址不能为空");
            }
            Address a = new Address();
            a.id = st.nextId();
            a.address = r.str("address");
            a.addressDetail = r.str("addressDetail");
            a.latitude = r.dbl("latitude");
            a.longitude = r.dbl("longitude");
            addresses(st, r).add(a);
            return null;
        });
        s.route("member/api/rest/v3/removeAddress", r -> {
            for (Iterator<Address> it = addresses(st, r).iterator(); it.hasNext(); ) {
                if (it.next().id == r.lng("id")) {
                    it.remove();
                    return null;
                }
            }
            throw new StubServer.Fail(-1, "地址不存在");
        });
        // Zhuanche may be cancelled until the driver has arrived (3), paotui until service starts (2).
        s.route("api/zhuanche/cancel", r -> cancel(st, r, "zhuanche", 3, 6));
        s.route("api/errand/v2/orders/cancel", r -> cancel(st, r, "paotui", 2, 5));
        s.route("member/api/rest/v3/queryEvents", r -> {
            List<Event> list = new ArrayList<>();
            String service = r.str("service");
            for (Event e : EVENTS) {
                if (e.companyId == r.lng("companyId") && (service == null || service.isEmpty() || service.equals(e.service))) {
                    list.add(e);
                }
            }
            return list;
        });
    }

    /** Offers an event of the company for the service. */
    public static Event addEvent(Store st, long companyId, String service, String title, String image, String url) {
        Event e = new Event();
        e.id = st.nextId();
        e.companyId = companyId;
        e.service = service;
        e.title = title;
        e.image = image;
        e.url = url;
        synchronized (st) {
            EVENTS.add(e);
        }
        return e;
    }

    private static List<Address> addresses(Store st, StubServer.Req r) {
        long memberId = r.lng("memberId");
        if (st.member(memberId) == null) {
            throw new StubServer.Fail(-1, "请先登录");
        }
        List<Address> list = ADDRESSES.get(memberId);
        if (list == null) {
            list = new ArrayList<>();
            ADDRESSES.put(memberId, list);
        }
        return list;
    }

    private static Object cancel(Store st, StubServer.Req r, String service, int lastOpen, int cancelled) {
        Store.Order o = st.order(r.lng("orderId"));
        if (o == null || !service.equals(o.service) || o.passengerId != r.lng("passengerId")) {
            throw new StubServer.Fail(-1, "订单不存在");
        }
        if (o.status > lastOpen) {
            throw new StubServer.Fail(-1, "订单已开始服务，无法取消");
        }
        o.status = cancelled;
        CANCEL_REASONS.put(o.orderId, r.str("reason"));
        return null;
    }
}
