/*
 * Activity at route /module_mine/index/secrets_hw that shows one web page at url. onCreate injects
 * url from the Intent, sets the fragment_secrets layout and a light status bar, then calls
 * setupWebView. That method enables JavaScript and DOM storage, attaches ActivityWebClient and
 * loads url. The toolbar button, onBackPressed and the back key each finish the activity.
 * findCachedView keeps each id lookup in a HashMap for reuse.
 */
package com.evtevex.ryxing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.ui.utils.StatusBarUtil;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/module_mine/index/secrets_hw")
public final class RyxPolicyWebAct extends AppCompatActivity {
  /**
   * Replaced in onCreate by the injector, with null if the Intent carries no url extra.
   */
  @Autowired
  public String url = "";


  @SuppressLint({"SetJavaScriptEnabled"})
  private final void setupWebView() {
    Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.idToolbar);
    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          RyxPolicyWebAct.this.finish();
        }
      });
    }

    WebView contentView = (WebView) this.findCachedView(ViewIds.idWebView);
    // Throws with the label contentView if the layout has no such view.
    Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
    WebSettings mWebSettings = contentView.getSettings();
    mWebSettings.setDomStorageEnabled(true);
    mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    mWebSettings.setJavaScriptEnabled(true);
    Intrinsics.checkNotNullExpressionValue(mWebSettings, "mWebSettings");
    // Pages loaded over HTTPS may not pull in HTTP subresources.
    mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

    ((WebView) this.findCachedView(ViewIds.idWebView)).setWebChromeClient(new WebChromeClient());
    contentView = (WebView) this.findCachedView(ViewIds.idWebView);
    Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
    // Set before the loadUrl below, so links in the loaded page stay in this WebView.
    contentView.setWebViewClient(new ActivityWebClient());
    ((WebView) this.findCachedView(ViewIds.idWebView)).loadUrl(this.url);
  }

  @Override
  public void onBackPressed() {
    // Back closes the page outright instead of stepping back through the WebView's history.
    this.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection precedes setupWebView so url holds the Intent value when the page loads.
    ARouter.getInstance().inject(this);
    this.setContentView(R.layout.fragment_secrets);
    StatusBarUtil.INSTANCE.setStatusBarLightMode(this);
    this.setupWebView();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back closes the activity and is consumed; other keys, such as volume, go on as usual.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private HashMap viewCache;

  // Caches view lookups by id for this activity
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }


}
