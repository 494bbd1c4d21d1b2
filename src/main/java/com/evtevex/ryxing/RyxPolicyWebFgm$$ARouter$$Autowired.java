/*
 * Sets RyxPolicyWebFgm.url from the fragment's arguments Bundle under the key url when inject is
 * called with that fragment.
 */
package com.evtevex.ryxing;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RyxPolicyWebFgm$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RyxPolicyWebFgm substitute = (RyxPolicyWebFgm)target;
    // Requires an arguments Bundle; a Bundle without the key sets url to null.
    substitute.url = substitute.getArguments().getString("url");
  }
}
