/*
 * Configures WVJBWebView instances and the native handlers their pages can call through the
 * JavaScript bridge. loadUrl strips a marker query parameter, remembers whether it was present and
 * loads the rewritten URL. setupWebView applies settings and installs a JumpWebViewClient that
 * receives that flag's value at construction, so loadUrl must run first for the flag to apply.
 * setChromeClient routes page file-chooser requests to the fragment's startActivityForResult, and
 * the host must forward its results to onActivityResult to complete them. The pending chooser
 * callback and the flag are held in this singleton, so all web views share them.
 */
package com.mm.ui.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import org.json.JSONObject

import wendu.webviewjavascriptbridge.WVJBWebView

object WebViewHelper {
    /**
     * onActivityResult recognises chooser results by this code alone, so the fragment must not use
     * it for other requests.
     */
    private const val fileChooserRequestCode = 10000
    /**
     * Holds at most one pending chooser: opening a second one before a result arrives replaces the
     * first callback.
     */
    private var filePathCallback: ValueCallback<Array<Uri>?>? = null
    private var hasJumpParam = false

    /**
     * When the page supplies no intent, falls back to picking any openable image; either way the
     * intent is wrapped in a system chooser.
     */
    private fun openImageChooser(fragment: Fragment, chooserIntent: Intent?) {
        var intent = chooserIntent
        if (intent == null) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
        }
        fragment.startActivityForResult(
            Intent.createChooser(intent, "Image Chooser"),
            fileChooserRequestCode
        )
    }


    /**
     * An empty h5Url falls back to the "url" argument. The regex removes the marker in three
     * forms: "a?x=1&jumpyket6=2" becomes "a?x=1", "a?jumpyket6=2&b=1" becomes "a?b=1" (the
     * lookbehind keeps the "?"), and "a?jumpyket6=2" becomes "a".
     */
    fun loadUrl(webView: WVJBWebView, h5Url: String, arguments: Bundle?, autoLoad: Boolean = true) {
        var returnUrl: String? = h5Url
        if (TextUtils.isEmpty(returnUrl) && arguments != null) {
            returnUrl = arguments.getString("url")
        }
        if (!TextUtils.isEmpty(returnUrl)) {
            if (returnUrl!!.contains("jumpyket6=2")) {
                hasJumpParam = true
                returnUrl = returnUrl.replace("&jumpyket6=2|\\?jumpyket6=2(?!&)|(?<=\\?)jumpyket6=2&".toRegex(), "")
            } else {
                hasJumpParam = false
            }
            // With autoLoad false the URL is still recorded; only the loaded copy goes through
            // rewriteUrl, while recordUrl gets the stripped URL without that rewrite.
            if (autoLoad) {
                webView.loadUrl(JumpWebViewClient.rewriteUrl(returnUrl))
            }
            JumpWebViewClient.recordUrl(returnUrl)
        }
    }

    fun setChromeClient(
        fragment: Fragment,
        webview: WVJBWebView,
        webChromeClient: WebChromeClient
    ) {
        // The wrapper forwards only onProgressChanged to the supplied client and handles file
        // choosing itself.
        webview.webChromeClient = FileChooserChromeClient(fragment, webChromeClient)
    }

    /**
     * Returns true for the chooser request code even when no callback is pending, so the caller
     * can stop processing. A successful result that parseResult cannot read is delivered as an
     * empty array, while a cancel delivers null. The callback is then cleared so each one receives
     * a single value.
     */
    fun onActivityResult(
        requestCode: Int?,
        resultCode: Int?,
        data: Intent?
    ): Boolean {
        var handled = false
        if (requestCode != null && requestCode == fileChooserRequestCode) {
            handled = true
            val cb: ValueCallback<Array<Uri>?>? = filePathCallback
            if (cb != null) {
                if (resultCode != null && resultCode == Activity.RESULT_OK) {
                    val results = arrayOf<Uri>()
                    cb.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            resultCode,
                            data
                        ) ?: results
                    )
                } else {
                    cb.onReceiveValue(null)
                }
                filePathCallback = null
            }
        }
        return handled
    }

    fun setupWebView(webview: WVJBWebView, client: WebViewClient?) {
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false)
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH)
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The current hasJumpParam is passed by value, so later loadUrl calls do not change this
        // client.
        webview.setWebViewClient(JumpWebViewClient(client, hasJumpParam, { url ->
        }))
        // Each name is the key that page script uses to call the matching native handler.
        webview.registerHandler("payByWX", PayByWxHandler)
        webview.registerHandler("goBack", GoBackHandler)
        // The settings call exists only from API 26 and the static list call only from API 27,
        // hence the separate version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webview.getSettings().setSafeBrowsingEnabled(false)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WebView.setSafeBrowsingWhitelist(
                listOf("webapp.example"),
                NoOpBooleanCallback
            )
        }
        webview.registerHandler("pushUri", PushUriHandler)
        webview.registerHandler("copyText", CopyTextHandler)
        // RefreshHandler is created for this web view, while the other handlers are shared
        // singletons.
        webview.registerHandler("refreshAndClear", RefreshHandler(webview))
    }

    private class FileChooserChromeClient(
        private val fragment: Fragment,
        private val client: WebChromeClient
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            client.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView,
            cb: ValueCallback<Array<Uri>?>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true claims the request, which then completes only when onActivityResult
            // delivers a value to the stored callback.
            filePathCallback = cb
            val intent =
                fileChooserParams?.createIntent()
            openImageChooser(fragment, intent)
            return true
        }
    }

    object PayByWxHandler : WVJBWebView.WVJBHandler<Any, Any?> {
        override fun handler(
            data: Any?,
            responseCallback: WVJBWebView.WVJBResponseCallback<Any?>
        ) {

        }
    }


    object GoBackHandler : WVJBWebView.WVJBHandler<Any?, Any?> {
        override fun handler(
            data: Any?,
            responseCallback: WVJBWebView.WVJBResponseCallback<Any?>?
        ) {
            // Pops the current page through PageRouter without answering the page, since
            // responseCallback may be null.
            PageRouter.pop()
        }
    }

    object PushUriHandler : WVJBWebView.WVJBHandler<Any?, Any?> {
        override fun handler(
            data: Any?,
            responseCallback: WVJBWebView.WVJBResponseCallback<Any?>
        ) {
            try {
                // A null payload becomes the string "null", which JSONObject rejects, so the catch
                // block answers "0"; on success with a url, no answer is sent.
                val json = JSONObject(data.toString())
                if (json.has("url")) {
                    val url = json.getString("url")
                    val uri = Uri.parse(url)
                    PageRouter.openUri(uri.toString())
                } else {
                    responseCallback.onResult("0")
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                responseCallback.onResult("0")
            }
        }
    }


    private object NoOpBooleanCallback : ValueCallback<Boolean> {
        override fun onReceiveValue(value: Boolean?) {}
    }


    private class RefreshHandler(private val view: WVJBWebView) : WVJBWebView.WVJBHandler<Any?, Any?> {
        override fun handler(
            data: Any?,
            responseCallback: WVJBWebView.WVJBResponseCallback<Any?>
        ) {
            try {
                // Reloads before clearing the history, then answers "1"; any exception answers
                // "0".
                view.reload()
                view.clearHistory()
                responseCallback.onResult("1")
            } catch (e: Exception) {
                responseCallback.onResult("0")
            }
        }
    }

    object CopyTextHandler : WVJBWebView.WVJBHandler<Any?, Any?> {
        override fun handler(
            data: Any?,
            responseCallback: WVJBWebView.WVJBResponseCallback<Any?>
        ) {
            try {
                val json = JSONObject(data.toString())
                if (json.has("text")) {
                    val text = json.getString("text")
                    // With no current activity the cast to ClipboardManager throws, and the catch
                    // block answers "0".
                    val activity: Activity? = PageRouter.context
                    val clipboard =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("copyText", text)
                    clipboard.setPrimaryClip(clip)
                    responseCallback.onResult("1")
                } else {
                    responseCallback.onResult("0")
                }
            } catch (e: Exception) {
                responseCallback.onResult("0")
            }
        }
    }


    /**
     * Accepts null and clears the history before reloading, which is the opposite order to
     * RefreshHandler.
     */
    fun reloadWebView(view: WVJBWebView?) {
        view?.clearHistory()
        view?.reload()
    }
}
