/*
 * Drives the about page, the policy web page and two account pages on the index activity through
 * the shared PageTest helpers, and checks what each row click opens or copies. Each test pushes a
 * route path, reads view text or the last URL loaded by the Robolectric WebView shadow, and walks
 * back with the toolbar's navigation button or PageRouter.pop. Pushes and clicks go through
 * helpers that sleep first, so the router's push guard does not drop a step.
 */
package com.evtevex.ryxing

import android.content.DialogInterface
import android.widget.ImageButton
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.legal.AgreementUrls
import com.mm.ui.utils.PageRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** About, policy page, user centre and me page, opened through PageRouter on RyxIndexAct. */
@RunWith(RobolectricTestRunner::class)
class MinePagesTest : PageTest() {

    /**
     * Assumes the policy page is on top of the router's stack; the cast throws ClassCastException
     * if the click opened anything else.
     */
    private fun policyWeb(): WebView = main { (PageRouter.getTopFragment() as RyxPolicyWebFgm).find<WebView>(R.id.web_view) }

    private fun policyUrl(): String = main { shadowOf(policyWeb()).lastLoadedUrl }

    /**
     * Takes the first ImageButton child of the toolbar as its navigation button; first throws
     * NoSuchElementException if the toolbar has none.
     */
    private fun toolbarBack(f: Fragment) = main {
        val bar = f.find<Toolbar>(R.id.toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
    }

    @Test
    fun aboutShowsVersionAndOpensAgreementThenPrivacy() {
        val about = push("/module_mine/index/about")
        val version = act.packageManager.getPackageInfo(act.packageName, 0).versionName
        assertEquals(version, text(about, R.id.tv_version))
        assertEquals("关于我们", text(about, R.id.tv_title))
        click(about, R.id.tv_user_agreement)
        assertEquals(AgreementUrls.INSTANCE.userAgreementUrl, policyUrl())
        val web = policyWeb()
        // The page's own WebViewClient returns true for this link, and the last loaded URL changes
        // to it, so the link loads in the same WebView.
        @Suppress("DEPRECATION")
        assertTrue(main { shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://static.agreements.example/a") })
        assertEquals("https://static.agreements.example/a", policyUrl())
        // One back closes the policy page and returns the same about fragment instance, not a new
        // one.
        toolbarBack(top())
        assertTrue(top() === about)
        click(about, R.id.tv_privacy)
        assertEquals(AgreementUrls.INSTANCE.privacyUrl, policyUrl())
        toolbarBack(top())
        // Back on the about page itself leaves it, so the about fragment is no longer on top.
        toolbarBack(about)
        assertTrue(top() !is RycAboutUsFgm)
    }

    @Test
    fun userCentreCopiesQqAndConfirmsClearCache() {
        val mine = push("/module_king/mine")
        assertEquals(act.getString(R.string.app_name), text(mine, R.id.tv_app_name))
        assertEquals(act.getString(R.string.splash_logo_txt), text(mine, R.id.tv_logo_text))
        click(mine, R.id.cl_qq)
        assertEquals(text(mine, R.id.qq_text), clip())
        assertEquals("复制QQ号成功", ShadowToast.getTextOfLatestToast())
        click(mine, R.id.cl_clear_cache)
        // The clear-cache row opens an AlertDialog, and the cache is only cleared after its
        // positive button is pressed.
        main { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast())
        click(mine, R.id.cl_about)
        assertTrue(top() is RycAboutUsFgm)
    }

    @Test
    fun mePageRowsOpenTheirPages() {
        val me = push("/module_pure/me")
        click(me, R.id.hw_mine_about)
        assertTrue(top() is RycAboutUsFgm)
        main { PageRouter.pop() }
        click(me, R.id.hw_mine_user_agreement)
        assertEquals(AgreementUrls.INSTANCE.userAgreementUrl, policyUrl())
        main { PageRouter.pop() }
        click(me, R.id.hw_mine_privacy_policy)
        assertEquals(AgreementUrls.INSTANCE.privacyUrl, policyUrl())
        main { PageRouter.pop() }
        click(me, R.id.hw_mine_line_us)
        assertEquals(text(me, R.id.qq_text), clip())
    }
}
