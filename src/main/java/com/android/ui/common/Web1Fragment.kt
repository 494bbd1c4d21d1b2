/*
 * A screen that shows the tab2Url page from AgreementUrls in a WVJBWebView with a JavaScript
 * bridge. initData installs a progress-tracking chrome client and settings first, then a
 * WebViewClient whose load errors swap the web view for an error overlay, then loads the URL with
 * the fragment arguments. Page state is held only in view visibility: tapping the overlay reloads
 * when online, and the chrome client shows the web view again once a reload reaches 100. Pause,
 * resume and destroy are passed on to the web view, and back presses on matching pages are handed
 * to the page's "clickBack" handler.
 */
package com.android.ui.common

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.mm.sdk.ProgressView
import com.mm.ui.utils.BaseApplication
import com.mm.ui.utils.BaseFragment
import com.mm.ui.utils.DebugLog
import com.mm.ui.utils.WebViewHelper
import app.legal.AgreementUrls
import com.evtevex.ryxing.R.id as Ids
import com.evtevex.ryxing.R.layout as Layouts
import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_king/webview1")
class Web1Fragment : BaseFragment() {


    /**
     * Read only by initData and the log line. onBackPressed declares its own url from the web
     * view.
     */
    private var url = AgreementUrls.INSTANCE.tab2Url
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layouts.fragment_web1, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理WebView
        requireView().findViewById<WVJBWebView>(Ids.webview).destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the web view while the fragment is not resumed stops its page processing.
        // onResume restarts it.
        requireView().findViewById<WebView>(Ids.webview).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(Ids.webview).onResume()
    }

    override fun initData() {
        super.initData()
        val params = arguments
        // 初始化WebView设置
        setupWebView()
        // The chrome client is set before this WebViewClient and before loadUrl, so
        // ProgressChromeClient receives progress from the very first load.
        WebViewHelper.setupWebView(requireView().findViewById<WVJBWebView>(Ids.webview), object : WebViewClient() {
            // Both the deprecated and the request-based error callbacks are overridden so page load
            // failures on old and new API levels all switch to the error view.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                showNetError()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only the page's own load shows the error view; a failed image or script does not.
                if (request?.isForMainFrame == true) showNetError()
            }
        })

        DebugLog.i("h5-urlTrack$url")
        // 加载URL
        WebViewHelper.loadUrl(requireView().findViewById<WVJBWebView>(Ids.webview), url, params)

        // 设置noBar参数（隐藏顶部工具栏）
        params?.let {
            // If the argument is missing it defaults to false, and the app bar stays visible.
            if (it.getBoolean("no_bar", false)) {
                requireView().findViewById<AppBarLayout>(Ids.app_bar).visibility = View.GONE
            }
        }

        // 设置重试按钮监听
        setRetryListener()
    }
    /**
     * 显示网络错误
     */
    private fun showNetError() {
        // 显示错误视图，隐藏WebView
        requireView().findViewById<ConstraintLayout>(Ids.clNetError).visibility = View.VISIBLE
        requireView().findViewById<WebView>(Ids.webview).visibility = View.GONE
    }

    /**
     * 设置重试按钮监听
     */
    private fun setRetryListener() {
        // 整个错误覆盖层可点击
        requireView().findViewById<ConstraintLayout>(Ids.clNetError).setOnClickListener {
            // If the device is offline, the overlay stays visible and only a toast appears, so the
            // user can tap again.
            val isAvailable = isNetworkAvailable()
            if (isAvailable) {
                reload()
            } else {
                toast("网络已断开，请检查网络设置后重试~")
            }
        }
    }

    /**
     * 处理加载进度的WebChromeClient
     */
    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // 更新进度条
            val progressView = this@Web1Fragment.view?.findViewById<ProgressView>(Ids.progress_view)
            // At 40 the bar shows 40. At 100 the bar is hidden. Only reload makes it visible
            // again.
            if (newProgress == 100) {
                progressView?.visibility = View.GONE
            } else {
                progressView?.progress = newProgress
            }
            // The fragment's view may already be gone when a late callback arrives. This check
            // skips the visibility logic in that case.
            if (this@Web1Fragment.view?.findViewById<WVJBWebView>(Ids.webview) != null) {
                // Both views being GONE happens only after reload. After showNetError the overlay
                // is VISIBLE, so a failed load that still reaches 100 keeps the web view hidden.
                if (requireView().findViewById<WebView>(Ids.webview).visibility == View.GONE && requireView().findViewById<ViewGroup>(Ids.clNetError).visibility == View.GONE) {
                    if (newProgress == 100) {
                        requireView().findViewById<WebView>(Ids.webview).visibility = View.VISIBLE
                    }
                }
            }
            super.onProgressChanged(view, newProgress)
        }
    }


    /**
     * 重新加载WebView
     */
    fun reload() {
        // 显示加载进度条
        requireView().findViewById<ConstraintLayout>(Ids.clNetError).visibility = View.GONE
        // The overlay is hidden before reloading so that the completion check in
        // ProgressChromeClient can show the web view again.
        requireView().findViewById<ProgressView>(Ids.progress_view)?.visibility = View.VISIBLE
        WebViewHelper.reloadWebView(requireView().findViewById<WVJBWebView>(Ids.webview))
    }

    /**
     * 检查网络是否可用
     */
    fun isNetworkAvailable(): Boolean {
        // activeNetworkInfo is null when there is no default network, so the function returns
        // false.
        val connectivityManager = BaseApplication.Companion.getApp()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo?.isAvailable == true
    }

    /**
     * 处理返回键
     */
    override fun onBackPressed(): Boolean {
        // The url is null before any page has loaded. orEmpty turns it into an empty string, and
        // the prefix test then fails.
        val url = requireView().findViewById<WVJBWebView>(Ids.webview).url.orEmpty()
        // The press is always consumed here. The page decides the outcome through its handler: a
        // result equal to the string "0" pops this route, and any other result, including a
        // numeric 0, leaves the page in place.
        if (url.startsWith("https://h5.app.example")){
            requireView().findViewById<WVJBWebView>(Ids.webview).callHandler(
                "clickBack",
                null,
                object : WVJBWebView.WVJBResponseCallback<Any> {
                    override fun onResult(result: Any?) {
                        if(result == "0"){
                            router.pop()
                        }
                    }
                }
            )
            return true
        }
        // Any other page reports the press as not handled by this fragment.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are passed on to WebViewHelper, which received this fragment in
        // setChromeClient.
        WebViewHelper.onActivityResult(requestCode, resultCode, data)
    }
    private fun setupWebView() {
        // 设置 WebChromeClient
        if (context == null) return
        // The fragment is passed along with the client so that WebViewHelper can tie web view
        // callbacks to it.
        WebViewHelper.setChromeClient(this@Web1Fragment, requireView().findViewById<WVJBWebView>(Ids.webview), ProgressChromeClient())
        // 配置WebView设置
        requireView().findViewById<WVJBWebView>(Ids.webview).settings.apply {
            allowFileAccess = true
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

}
