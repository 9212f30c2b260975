/*
 * Sets the target activity's mOrderId from the launching intent's "mOrderId" long extra, or to 0
 * when the extra is absent.
 */
package com.garvoza.client.paotui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class PTRunningV2Activity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PTRunningV2Activity substitute = (PTRunningV2Activity)target;
    substitute.mOrderId = substitute.getIntent().getLongExtra("mOrderId", 0);
  }
}
