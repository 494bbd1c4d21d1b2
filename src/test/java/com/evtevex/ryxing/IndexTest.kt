/*
 * Opens the index page with top and reads which child pages are visible after each tab click. The
 * first test checks that switching tabs shows one page at a time and reuses the pages already
 * made. The second checks the mine tab's page when the maker is one that DeviceUtils.isHwDevice
 * matches.
 */
package com.evtevex.ryxing

import androidx.fragment.app.Fragment
import com.android.ui.common.IndexFragment
import com.android.ui.common.UserCenterFragment
import com.android.ui.common.Web1Fragment
import com.android.ui.common.Web2Fragment
import com.evtevex.ryxing.ui.RyxHomeFragment
import com.evtevex.ryxing.ui.WydFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** "/module_king/index": the tab bar over the home, web and mine pages. */
@RunWith(RobolectricTestRunner::class)
class IndexTest : PageTest() {

    /**
     * Lists visible children in fragment manager order. showTab hides all but one, so each check
     * expects exactly one class.
     */
    private fun shown(index: Fragment): List<Class<*>> = main { index.childFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass } }

    @Test
    fun indexShowsHomeThenEachTabAndKeepsItsPages() {
        val index = top() as IndexFragment
        assertEquals(listOf(RyxHomeFragment::class.java), shown(index))
        click(index, R.id.tab_one)
        assertEquals(listOf(Web2Fragment::class.java), shown(index))
        click(index, R.id.tab_two)
        assertEquals(listOf(Web1Fragment::class.java), shown(index))
        click(index, R.id.tab_mine)
        assertEquals(listOf(UserCenterFragment::class.java), shown(index))
        // Home sits at index 0 because tab 0 is added first.
        val home = main { index.childFragmentManager.fragments[0] }
        click(index, R.id.tab_home)
        assertEquals(listOf(RyxHomeFragment::class.java), shown(index))
        // The same instance and a total of four children show that each tab's page was made only
        // once.
        assertTrue(main { index.childFragmentManager.fragments[0] === home && index.childFragmentManager.fragments.size == 4 })
    }

    @Test
    fun mineTabIsTheMePageOnHuaweiAndHonor() {
        // A lowercase name still matches because isHwDevice ignores case. Setting it before the
        // first mine click is enough, since tabPath reads it when the page is made.
        ShadowBuild.setManufacturer("honor")
        val index = top()
        click(index, R.id.tab_mine)
        assertEquals(listOf(WydFragment::class.java), shown(index))
    }
}
