package com.evtevex.ryxing;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import vendor.routing.platform.core.launcher.Router;

public class RyxPolicyWebFgm$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    RyxPolicyWebFgm substitute = (RyxPolicyWebFgm)target;
    // The key "url" matches what RycAboutUsFgm passes. A missing key yields null, replacing the ""
    // default.
    substitute.url = substitute.getArguments().getString("url");
  }
}
