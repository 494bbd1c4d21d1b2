/*
 * Used by RyxPolicyWebAct to keep tapped links inside its WebView: both overrides load the target
 * URL into the same view through loadUrl and return true, so the WebView's default handling of the
 * link is skipped.
 */
package com.evtevex.ryxing;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ActivityWebClient extends WebViewClient {
  ActivityWebClient() {}

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    if (view != null) {
      Uri requestUrl;
      String url;
      // A null request or URI leaves url null, and that null is still passed to loadUrl.
      if (request != null && (requestUrl = request.getUrl()) != null) {
        url = requestUrl.toString();
      } else {
        url = null;
      }
      view.loadUrl(url);
    }

    return true;
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (view != null) {
      view.loadUrl(url);
    }

    return true;
  }
}
