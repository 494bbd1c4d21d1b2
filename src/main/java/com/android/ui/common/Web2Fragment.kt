/*
 * Hosts a web page in a WebView inside a routed fragment, setting it up and loading it only on the
 * first time it becomes visible, and swapping to a retry panel when the main page fails to load.
 * The WebViewClient errors hide the WebView and show clNetError. The retry click reloads only when
 * a network is available. The ChromeClient reveals the WebView again once a load reaches 100 with
 * the error panel still gone. Back presses on pages under one host are handed to the page's script
 * first.
 */
package com.android.ui.common

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.ui.utils.BaseApplication
import com.mm.ui.utils.BaseFragment
import com.mm.ui.utils.DebugLog
import com.mm.ui.utils.WebViewHelper

import com.module.king.web.R

import app.legal.AgreementUrls

import kotlinx.android.synthetic.main.fragment_web2.*

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_king/webview2")
class Web2Fragment : BaseFragment() {
    /**
     * Default page to load; nothing shown here reassigns it.
     */
    private var url = AgreementUrls.INSTANCE.tab1Url

    /**
     * Tapping the error panel retries only when a network reports available; otherwise it shows a
     * toast and the panel stays up.
     */
    private fun setRetryClickListener() {
        clNetError.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (isNetworkAvailable()) {
                    reloadWebView()
                }else {
                    toast("网络已断开，请检查网络设置后重试~")
                }
            }
        })
    }

    /**
     * The WebView stays GONE until ChromeClient sees a finished load while this panel is hidden.
     */
    private fun showNetError()
    {
        clNetError.visibility = View.VISIBLE
        webview.visibility = View.GONE
    }


    /**
     * Skipped when the fragment is detached. The chrome client goes in before setupWebView adds
     * the WebViewClient in onFirstVisible.
     */
    private fun initWebView() {
        if (context == null) return
        WebViewHelper.setChromeClient(this, webview, ChromeClient())

        // WebView设置
        val settings = webview.settings
        settings.allowFileAccess = true
        settings.setAppCacheEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    /**
     * Every result is passed on to WebViewHelper after the base handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WebViewHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    /**
     * The WebView is destroyed after the base teardown; BaseFragment then resets, so the next view
     * runs onFirstVisible again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 终止并销毁WebView
        webview.destroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web2, container, false)
    }

    /**
     * Order matters: settings and chrome client first, then the error-handling client, then the
     * load, then the app bar flag and the retry listener.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        val arguments = arguments
        initWebView()
        WebViewHelper.setupWebView(
            webview,
            object : WebViewClient() {
                // This older overload carries no frame information, so any error it reports shows
                // the error panel.
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                showNetError()
            }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // Only the page's own load shows the error view; a failed image or script does not.
                    if (request?.isForMainFrame == true) showNetError()
                }
            }
        )
        DebugLog.d("h5-urlTrack$url")
        // The fragment arguments are handed to the helper along with the URL.
        WebViewHelper.loadUrl(
            webview,
            url,
            arguments
        )
        // 默认导航栏是显示的
        if (arguments?.getBoolean("no_bar", false) == true) {
            app_bar.visibility = View.GONE
        }
        // 设置重试点击监听器
        setRetryClickListener()
    }

    /**
     * For pages under the fixed host prefix, back is always consumed and the page's clickBack
     * handler decides. A reply of "0" pops this fragment, and any other reply leaves it in place.
     * On other pages, or when url is null and becomes empty, false lets the caller handle back.
     */
    override fun onBackPressed(): Boolean {
        val currentUrl = webview.url.orEmpty()
        if (currentUrl.startsWith("https://h5.app.example")) {
            webview.callHandler("clickBack", null,
                object : WVJBWebView.WVJBResponseCallback<Any?> {
                    override fun onResult(result: Any?) {
                        if (result == "0") {
                            router.pop()
                        }
                    }
                })
            return true
        }
        return false
    }

    private inner class ChromeClient : WebChromeClient() {

        /**
         * Example: after showNetError, a retry hides the panel and reloads. Progress 60 updates
         * the bar, and progress 100 hides the bar and shows the WebView again.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // 获取进度条
            val progressBar = progress
            // 处理进度条
            if (newProgress == 100) {
                progressBar?.visibility = View.GONE // 隐藏进度条
            } else {
                progressBar?.setProgress(newProgress)
            }

            // 处理WebView可见性
            if (webview != null && webview.visibility == View.GONE) {
                // 仅当网络错误区域也隐藏且进度完成时显示WebView
                if (clNetError.visibility == View.GONE && newProgress == 100) {
                    webview.visibility = View.VISIBLE
                }
            }

            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * The error panel is hidden before the reload so the 100% progress check in ChromeClient can
     * reveal the WebView.
     */
    fun reloadWebView() {
        clNetError.visibility = View.GONE
        val loadingView = progress
        if (loadingView != null) {
            loadingView.visibility = View.VISIBLE
        }
        WebViewHelper.reloadWebView(webview)
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = BaseApplication.Companion.getApp()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as unavailable.
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.isAvailable ?: false
    }
}
