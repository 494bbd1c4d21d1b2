/*
 * Entry activity for route /main/mainActivity. On creation it injects routed fields and makes the
 * status bar transparent with the default mode. It then fills its fragment container with the page
 * at /module_king/index.
 */
package com.evtevex.ryxing;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.ui.utils.BaseActivity;
import com.mm.ui.utils.StatusBarUtil;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/main/mainActivity")
public final class RyxIndexAct extends BaseActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
    StatusBarUtil statusBarUtil = StatusBarUtil.INSTANCE;
    statusBarUtil.makeStatusBarTransparent(BaseActivity.companion.getActivity());
    statusBarUtil.setDefaultStatusBarMode(this);

    getFragmentNavigator().replace("/module_king/index");
  }
}
