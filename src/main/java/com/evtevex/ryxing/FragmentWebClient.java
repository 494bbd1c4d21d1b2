/*
 * Used by RyxPolicyWebFgm to keep tapped links in its WebView: each override loads the target URL
 * into the same view and returns true, which claims the navigation.
 */
package com.evtevex.ryxing;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FragmentWebClient extends WebViewClient {
  FragmentWebClient() {}

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    if (view != null) {
      Uri requestUrl;
      String url;
      if (request != null && (requestUrl = request.getUrl()) != null) {
        url = requestUrl.toString();
      } else {
        url = null;
      }
      view.loadUrl(url);
    }

    return true;
  }

  /**
   * Older platform versions call this String overload instead of the request-based one above.
   */
  @SuppressWarnings("deprecation")
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (view != null) {
      view.loadUrl(url);
    }

    return true;
  }
}
