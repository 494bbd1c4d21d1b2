package com.mm.ui.utils

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The WebViewClient WebViewHelper sets: the page's client gets the error callbacks, and every page
 * that starts loading is recorded and handed to onPageUrl.
 */
class JumpWebViewClient(
    private val client: WebViewClient?,
    val hasJumpParam: Boolean,
    private val onPageUrl: (String) -> Unit
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A null url is neither recorded nor passed on.
        if (url != null) {
            recordUrl(url)
            onPageUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Only the error callbacks reach client; no other callback is forwarded to it.
        client?.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        client?.onReceivedError(view, request, error)
    }

    /**
     * lastUrl is shared by every instance, so the page last started in any web view wins.
     */
    companion object {
        /** The address last loaded or started. */
        var lastUrl: String? = null
            private set

        /** The address to load for a page URL; pages load as they are. */
        fun rewriteUrl(url: String): String = url

        fun recordUrl(url: String) {
            lastUrl = url
        }
    }
}
