/*
 * Sets RyxPolicyWebAct.url from the launching Intent's string extra named url when inject is
 * called with that activity, as its onCreate does.
 */
package com.evtevex.ryxing;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RyxPolicyWebAct$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RyxPolicyWebAct substitute = (RyxPolicyWebAct)target;
    // getStringExtra gives null when the extra is absent, replacing the field's empty default.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
