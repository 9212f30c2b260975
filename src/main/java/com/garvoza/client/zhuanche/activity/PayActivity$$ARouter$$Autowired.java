package com.garvoza.client.zhuanche.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the activity's orderId from the intent's long extra orderId on ARouter injection, and
 * keeps the current value if the extra is missing.
 */
public class PayActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        PayActivity substitute = (PayActivity)target;
        substitute.orderId = substitute.getIntent().getLongExtra("orderId", substitute.orderId);
    }
}
