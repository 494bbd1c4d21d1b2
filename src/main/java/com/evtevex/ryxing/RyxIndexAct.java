package com.evtevex.ryxing;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.ui.utils.BaseActivity;
import com.mm.ui.utils.PageRouter;
import com.mm.ui.utils.StatusBarUtil;

import vendor.routing.platform.core.launcher.Router;

@Route(path = "/main/mainActivity")
public final class RyxIndexAct extends BaseActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Router.getInstance().inject(this);
    StatusBarUtil statusBarUtil = StatusBarUtil.INSTANCE;
    // Applied to the activity BaseActivity reports as top, which need not be this one.
    statusBarUtil.makeStatusBarTransparent(BaseActivity.Companion.getTopActivity());
    statusBarUtil.setDefaultStatusBarMode(this);

    // Runs on every onCreate, including recreation with saved state.
    PageRouter.replaceWithDefaults(getFragmentNavigator(), "/module_king/index", null, null, 6, null);
  }
}
