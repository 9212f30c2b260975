/*
 * Copies the long intent extra "mOrderId" into the target RunningActivity's mOrderId field when
 * ARouter injects it; if the extra is absent, the field becomes 0.
 */
package com.garvoza.client.zhuanche.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class RunningActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        RunningActivity substitute = (RunningActivity)target;
        substitute.mOrderId = substitute.getIntent().getLongExtra("mOrderId",0l);
    }
}
