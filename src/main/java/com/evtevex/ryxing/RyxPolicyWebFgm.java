/*
 * Fragment at route /module_mine/index/secrets, the page RycAboutUsFgm opens for its agreement and
 * privacy rows, showing the web page at url. onCreateView inflates fragment_secrets. onViewCreated
 * then runs setupWebView, which loads url and attaches FragmentWebClient so tapped links stay in
 * the WebView. The toolbar button and onBackPressed both pop this page through the router. View
 * lookups are cached in a HashMap that onDestroyView clears, so a recreated view is searched
 * afresh.
 */
package com.evtevex.ryxing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.ui.utils.BaseFragment;
import com.mm.ui.utils.PageRouter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/module_mine/index/secrets")
public final class RyxPolicyWebFgm extends BaseFragment {
  /**
   * Starts empty; the injector sets it from the arguments, to null if the key is absent.
   */
  @Keep
  @Autowired
  public String url = "";

  private final void setupWebView() {
    Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.idToolbar);
    // The toolbar may be missing, but the WebView lookups below need it present.
    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          PageRouter router = RyxPolicyWebFgm.this.getRouter();
          router.pop();
        }
      });
    }

    ((WebView) this.findCachedView(ViewIds.idWebView)).loadUrl(this.url);
    WebView contentView = (WebView) this.findCachedView(ViewIds.idWebView);
    Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
    contentView.setWebViewClient(new FragmentWebClient());
  }

  public static final PageRouter getNavigator(RyxPolicyWebFgm fragment) {
    return fragment.getRouter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The base result is ignored; the returned view is this fragment's own inflated layout.
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_secrets, container, false);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearCache();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    if (hidden) {
      return;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // setupWebView runs here because getView() already returns the new view, which findCachedView
    // needs.
    this.setupWebView();
  }

  private HashMap viewCache;

  // Caches view lookups by id for the current fragment view
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    // A stored null counts as a miss, so absent ids are searched again on each call.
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
  public boolean onBackPressed() {
    PageRouter router = getRouter();
    router.pop();
    return true;
  }

  @Override
  public void clearCache() {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
}
