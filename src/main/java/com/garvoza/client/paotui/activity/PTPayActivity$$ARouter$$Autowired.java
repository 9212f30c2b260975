/*
 * ARouter injector that fills PTPayActivity's orderId from the launching intent.
 */
package com.garvoza.client.paotui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class PTPayActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PTPayActivity substitute = (PTPayActivity)target;
    // Without an "orderId" extra, the field keeps its current value.
    substitute.orderId = substitute.getIntent().getLongExtra("orderId", substitute.orderId);
  }
}
