/*
 * Fills the activity's orderId from the intent's long extra orderId when ARouter injects it, and
 * leaves the field unchanged if the extra is absent.
 */
package com.garvoza.client.zhuanche.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class OrderReviewActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        OrderReviewActivity substitute = (OrderReviewActivity)target;
        substitute.orderId = substitute.getIntent().getLongExtra("orderId", substitute.orderId);
    }
}
