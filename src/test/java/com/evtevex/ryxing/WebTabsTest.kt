/*
 * Checks the two web tab fragments inside the index activity: the loaded URL, the progress view,
 * the error panel and its retry, hiding the app bar, calls through the JavaScript bridge, the file
 * chooser and back. Each test gets the WVJBWebView from the fragment and plays the browser's part
 * in one of two ways. It calls the client objects held by the Robolectric WebView shadow, or it
 * feeds the bridge a JSON message and reads back the JavaScript the app evaluates.
 */
package com.evtevex.ryxing

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.legal.AgreementUrls
import com.android.ui.common.Web1Fragment
import com.mm.sdk.ProgressView
import com.mm.ui.utils.WebViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import wendu.webviewjavascriptbridge.WVJBWebView

/** Web1Fragment / Web2Fragment: tab URL, error panel and retry, no_bar, the JS bridge, back. */
@RunWith(RobolectricTestRunner::class)
class WebTabsTest : PageTest() {

    private fun web(f: Fragment): WVJBWebView = main { f.find<WVJBWebView>(R.id.webview) }

    /** The page's side of the bridge: a message in, the JavaScript the app evaluates back. */
    private fun fromPage(web: WVJBWebView, json: String): String {
        web.notice(json)
        return main { shadowOf(web).lastEvaluatedJavascript }
    }

    private fun failLoad(web: WVJBWebView) = main {
        // Calls the int-code overload of onReceivedError with a connect error and the WebView's
        // current URL, the way a failed page load reports it.
        shadowOf(web).webViewClient.onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", web.url)
    }

    /**
     * A minimal request for one fixed image URL, used in two ways: only isForMainFrame differs
     * between them.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("https://h5.app.example/a.png")
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    @Test
    fun tabLoadsItsUrlShowsProgressAndErrorPanelRetries() {
        val index = top()
        click(index, R.id.tab_two)
        // The tab lives in the index fragment's child fragment manager, not in the router's stack.
        val tab = main { index.childFragmentManager.fragments.first { it is Web1Fragment } }
        val web = web(tab)
        assertEquals(AgreementUrls.INSTANCE.tab2Url, main { shadowOf(web).lastLoadedUrl })
        main { shadowOf(web).webChromeClient.onProgressChanged(web, 40) }
        // Progress 40 from the chrome client is passed straight to the progress view.
        assertEquals(40, main { tab.find<ProgressView>(R.id.progress_view).progress })
        failLoad(web)
        assertEquals(View.VISIBLE, visibility(tab, R.id.clNetError))
        assertEquals(View.GONE, visibility(tab, R.id.webview))
        // With a network available, tapping the error panel hides it and reloads once; progress
        // 100 then shows the page and hides the progress view.
        click(tab, R.id.clNetError)
        assertEquals(View.GONE, visibility(tab, R.id.clNetError))
        assertEquals(1, main { shadowOf(web).reloadInvocations })
        main { shadowOf(web).webChromeClient.onProgressChanged(web, 100) }
        assertEquals(View.VISIBLE, visibility(tab, R.id.webview))
        assertEquals(View.GONE, visibility(tab, R.id.progress_view))

        failLoad(web)
        // With no active network, a second retry only shows a toast: the panel stays and the
        // reload count is still 1.
        main { shadowOf(act.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null) }
        click(tab, R.id.clNetError)
        assertEquals("网络已断开，请检查网络设置后重试~", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, visibility(tab, R.id.clNetError))
        assertEquals(1, main { shadowOf(web).reloadInvocations })

        // loadUrl drops the jumpyket6 parameter and keeps the rest, so ?jumpyket6=2&a=1 becomes
        // ?a=1.
        main { WebViewHelper.loadUrl(web, "https://h5.app.example/p?jumpyket6=2&a=1", null) }
        assertEquals("https://h5.app.example/p?a=1", main { shadowOf(web).lastLoadedUrl })
    }

    /** A failed image or script leaves the page shown; back before any page loads pops the tab. */
    @Test
    fun onlyThePageItselfFailingShowsTheErrorPanelAndBackWithoutAPagePops() {
        for (path in listOf("/module_king/webview1", "/module_king/webview2")) {
            val tab = push(path)
            val web = web(tab)
            // A failing non-main-frame request leaves the page visible; only a main-frame failure
            // shows the panel.
            main { shadowOf(web).webViewClient.onReceivedError(web, request(false), null) }
            assertEquals(path, View.VISIBLE, visibility(tab, R.id.webview))
            assertEquals(path, View.GONE, visibility(tab, R.id.clNetError))
            main { shadowOf(web).webViewClient.onReceivedError(web, request(true), null) }
            assertEquals(path, View.VISIBLE, visibility(tab, R.id.clNetError))
            // Clearing the shadow's original URL makes the WebView look as though no page has
            // loaded, so back pops the tab.
            ReflectionHelpers.setField(shadowOf(web), "originalUrl", null) // no page committed yet
            main { act.onBackPressed() }
            assertTrue(path, top() !== tab)
        }
    }

    @Test
    fun noBarHidesAppBarAndBridgeHandlersAnswer() {
        // With no_bar set to true the app bar is hidden, and with no URL given this tab loads
        // tab1Url.
        val tab = push("/module_king/webview2", mapOf("no_bar" to true))
        val web = web(tab)
        assertEquals(AgreementUrls.INSTANCE.tab1Url, main { shadowOf(web).lastLoadedUrl })
        assertEquals(View.GONE, visibility(tab, R.id.app_bar))
        // A bridge call carrying a callbackId is answered with the same id as responseId and "1"
        // as responseData.
        val copied = fromPage(web, """{"handlerName":"copyText","data":{"text":"abc"},"callbackId":"c1"}""")
        assertTrue(copied, copied.contains("""\"responseId\":\"c1\",\"responseData\":\"1\""""))
        assertEquals("abc", clip())
        val refreshed = fromPage(web, """{"handlerName":"refreshAndClear","callbackId":"c2"}""")
        assertTrue(refreshed, refreshed.contains("""\"responseId\":\"c2\",\"responseData\":\"1\""""))
        // Waits out the router's push guard before pushUri opens a page.
        Thread.sleep(600)
        fromPage(web, """{"handlerName":"pushUri","data":{"url":"/module_mine/index/about"},"callbackId":"c3"}""")
        assertTrue(top() is RycAboutUsFgm)
    }

    /** The chooser opens and its result goes back to the page (cancel: the provider parses OK results). */
    @Test
    fun fileChooserOpensAndAnswersThePage() {
        val tab = push("/module_king/webview2")
        val web = web(tab)
        var answer: Any? = "none"
        // The callback records what the chooser hands back; the starting value "none" tells no
        // answer apart from a null answer.
        main { shadowOf(web).webChromeClient.onShowFileChooser(web, { answer = it }, null) }
        assertEquals(Intent.ACTION_CHOOSER, main { shadowOf(act).nextStartedActivity.action })
        @Suppress("DEPRECATION")
        main { tab.onActivityResult(10000, Activity.RESULT_CANCELED, null) }
        assertEquals(null, answer)
    }

    @Test
    fun backAsksPageClickBackAndPopsOnZero() {
        for (path in listOf("/module_king/webview1", "/module_king/webview2")) {
            val tab = push(path)
            val web = web(tab)
            // Back first asks the page through the bridge, calling clickBack with a native_cb_
            // callback id, and keeps the tab open.
            main { act.onBackPressed() }
            val asked = main { shadowOf(web).lastEvaluatedJavascript }
            assertTrue(path, asked.contains("clickBack"))
            assertTrue(top() === tab)
            val id = Regex("native_cb_\\d+").find(asked)!!.value
            // Answering that id with "0" lets the tab pop.
            fromPage(web, """{"responseId":"$id","responseData":"0"}""")
            assertTrue(path, top() !== tab)
        }
    }
}
