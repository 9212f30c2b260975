/*
 * Exercises the zhuanche screens after a trip, each opened by an arouter link against an order
 * seeded on the stub server. finished() supplies a trip with a bill of 47.50. Tests that need a
 * later state set status 5 or the review fields directly on the stored order. Each test then taps
 * through the screen and checks both the texts shown and the order, balance or favourites on the
 * server.
 */
package com.garvoza.client.zhuanche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.test.Host;
import com.garvoza.client.zhuanche.activity.CollectDriverActivity;
import com.garvoza.client.zhuanche.activity.OrderEstimateActivity;
import com.garvoza.client.zhuanche.activity.OrderReviewActivity;
import com.garvoza.client.zhuanche.activity.PayActivity;
import com.garvoza.server.ZhuancheHandlers;

import org.junit.Test;

import java.util.Collections;

/**
 * Paying the bill, rating the driver, viewing a rated order and the favourite drivers.
 */
public class PayRateTest extends ZcTestBase {

    @Test
    public void billPaidByBalanceCompletesAndOpensTheRating() {
        ZhuancheHandlers.ZcOrder o = finished();
        PayActivity a = route("/zhuanche/PayActivity?orderId=" + o.orderId, PayActivity.class);
        Host.waitFor("bill shown", () -> !text(a, R.id.shuold_pay).isEmpty());
        // The 47.50 is 42.50 of fare plus the 5.00 of tolls that finished() passed to finish.
        assertEquals("47.50", text(a, R.id.shuold_pay));
        assertEquals("42.50元", text(a, R.id.service_cash));
        assertEquals("5.00元", text(a, R.id.guolu_fee));
        tap(a.findViewById(R.id.wx_pay));
        tap(a.findViewById(R.id.pay_now));
        Host.waitFor("not paid", () -> str(R.string.lib_pay_cancel).equals(toast()));
        // A cancelled WeChat payment leaves the order at status 4.
        assertEquals(4, o.status);
        tap(a.findViewById(R.id.balance_pay));
        tap(a.findViewById(R.id.pay_now));
        // Balance pay opens the rating screen and sets status 5; the balance falls from 500 by
        // 47.50 to 452.50.
        assertEquals(OrderEstimateActivity.class.getName(), started(null).getComponent().getClassName());
        assertEquals(str(R.string.settlement_complete), toast());
        assertEquals(5, o.status);
        assertEquals(452.5, member.memberBalance, 0.001);
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingTheDriverAndFavouritingHim() {
        ZhuancheHandlers.ZcOrder o = finished();
        // Status 5 is what a paid bill reaches; it is set directly here to skip paying.
        o.status = 5;
        OrderEstimateActivity a = route("/zhuanche/OrderEstimateActivity?orderId=" + o.orderId, OrderEstimateActivity.class);
        Host.waitFor("driver shown", () -> o.employName.equals(text(a, R.id.name)));
        tap(a.findViewById(R.id.collect));
        Host.waitFor("favourite", () -> str(R.string.zc_collect_succeed).equals(toast()));
        assertTrue(ZhuancheHandlers.FAVOURITES.get(member.memberId).contains(o.employId));
        ((EditText) a.findViewById(R.id.edit_review)).setText("准时，车很干净");
        tap(a.findViewById(R.id.upload_review));
        Host.waitFor("rated", () -> a.isFinishing());
        assertEquals(str(R.string.estimate_succeed), toast());
        assertTrue(o.review);
        // No score was touched, so the order is stored with 5.
        assertEquals(5, o.orderScore, 0);
        assertEquals("准时，车很干净", o.orderContent);
    }

    @Test
    public void ratedOrderShowsFareAndReview() {
        ZhuancheHandlers.ZcOrder o = finished();
        o.status = 5;
        o.review = true;
        // realPay 47.5 is what the review screen shows as 47.50.
        o.realPay = 47.5;
        o.orderContent = "很好";
        OrderReviewActivity a = route("/zhuanche/OrderReviewActivity?orderId=" + o.orderId, OrderReviewActivity.class);
        Host.waitFor("order shown", () -> "很好".equals(text(a, R.id.tv_content)));
        assertEquals("47.50", text(a, R.id.all_pay));
        assertEquals(o.employName, text(a, R.id.name));
        assertEquals("虹桥火车站", text(a, R.id.tv_to_place));
    }

    @Test
    public void favouriteDriversListedAndDeleted() {
        ZhuancheHandlers.Driver d = ZhuancheHandlers.addDriver(server.store, "钱师傅", "13911112222", "沪D1", "奥迪A6", 31.23, 121.47);
        // A LinkedHashSet copy is used because a Collections.singleton set cannot be changed, so
        // removing the id on delete cannot fail.
        ZhuancheHandlers.FAVOURITES.put(member.memberId, new java.util.LinkedHashSet<>(Collections.singleton(d.driverId)));
        CollectDriverActivity a = route("/zhuanche/CollectDriverActivity", CollectDriverActivity.class);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.btn_commit);
        Host.waitFor("listed", () -> rv.getAdapter().getItemCount() == 1);
        View row = row(rv, 0);
        assertEquals("钱师傅", text(row, R.id.collect_name));
        tap(row.findViewById(R.id.collect_delete));
        MultiStateView state = (MultiStateView) a.findViewById(R.id.about_us_img);
        // Deleting the only favourite should bring up the state view's view for 10005.
        Host.waitFor("empty", () -> state.getView(10005).getVisibility() == View.VISIBLE);
        assertFalse(ZhuancheHandlers.FAVOURITES.get(member.memberId).contains(d.driverId));
    }
}
