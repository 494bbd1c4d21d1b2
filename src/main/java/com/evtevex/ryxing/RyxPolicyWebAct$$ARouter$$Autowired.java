package com.evtevex.ryxing;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import vendor.routing.platform.core.launcher.Router;

public class RyxPolicyWebAct$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    RyxPolicyWebAct substitute = (RyxPolicyWebAct)target;
    // Overwrites the "" default. getStringExtra gives null when the intent lacks a "url" extra.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
