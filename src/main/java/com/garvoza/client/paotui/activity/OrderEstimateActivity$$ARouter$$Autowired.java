/*
 * ARouter injector that fills OrderEstimateActivity's orderId from the launching intent.
 */
package com.garvoza.client.paotui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class OrderEstimateActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    OrderEstimateActivity substitute = (OrderEstimateActivity)target;
    // If the intent has no "orderId" extra, the field keeps its current value.
    substitute.orderId = substitute.getIntent().getLongExtra("orderId", substitute.orderId);
  }
}
