/*
 * About screen at route /module_mine/index/about. Each time the fragment becomes visible,
 * setupViews does several things: it wires the toolbar's back button to pop the router and hides
 * the company line for channels that ask for it. It also sets the title, makes the user-agreement
 * and privacy rows push the policy page with their url, and shows the app version. Views are found
 * through findCachedView, whose map is emptied in onDestroyView so a later view is looked up
 * afresh.
 */
package com.evtevex.ryxing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.ui.utils.AppChannel;
import com.mm.ui.utils.BaseFragment;
import com.mm.ui.utils.PageRouter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import app.legal.AgreementUrls;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.Lazy;

@Route(path = "/module_mine/index/about")
public final class RycAboutUsFgm extends BaseFragment {
  /**
   * Filled on the first getVersionName call by VersionName.INSTANCE, then reused.
   */
  private final Lazy versionName = LazyKt.lazy(VersionName.INSTANCE);


  public final String getVersionName() {
    return (String) versionName.getValue();
  }



  public static final PageRouter getNavigator(RycAboutUsFgm fragment) {
    return fragment.getRouter();
  }

  /**
   * Needs the fragment view: without it findCachedView returns null and the first call on a
   * looked-up view throws.
   */
  private final void setupViews() {
    ((Toolbar) findCachedView(ViewIds.idToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        PageRouter navigator = getRouter();
        navigator.pop();
      }
    });
    if (AppChannel.isHideCompany()) {
      TextView tv_company = (TextView) findCachedView(ViewIds.idCompany);
      Intrinsics.checkNotNullExpressionValue(tv_company, "tv_company");
      tv_company.setVisibility(View.GONE);
    }
    ((TextView) findCachedView(ViewIds.idTitle)).setText("关于我们");
    findCachedView(ViewIds.idUserAgreement).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        PageRouter navigator = getRouter();
        // Both rows push the same route and differ only in the url value, which RyxPolicyWebFgm's
        // injector reads from its arguments.
        navigator.push(
                "/module_mine/index/secrets",
                MapsKt.mapOf(TuplesKt.to("url", AgreementUrls.INSTANCE.getUserAgreementUrl())));
      }
    });
    findCachedView(ViewIds.idPrivacy).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        PageRouter navigator = getRouter();
        navigator.push(
                "/module_mine/index/secrets",
                MapsKt.mapOf(TuplesKt.to("url", AgreementUrls.INSTANCE.getPrivacyUrl())));
      }
    });
    TextView tv_version = (TextView) findCachedView(ViewIds.idVersion);
    Intrinsics.checkNotNullExpressionValue(tv_version, "text_version");
    tv_version.setText(getVersionName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_about_us, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }


  @Override
  public void onVisible() {
    super.onVisible();
    // Runs on each onVisible call, so listeners and texts are set again every time.
    setupViews();
  }


  private HashMap viewCache;

  // Caches view lookups by id for the current fragment view
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    // A stored null counts as a miss, so an id absent from the layout is searched again on every
    // call.
    if (view == null) {
      view = getView();
      if (view == null) {
        return null;
      }
      view = view.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }


  @Override
  public void clearCache() {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
}
