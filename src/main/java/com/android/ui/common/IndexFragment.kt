/*
 * Builds the main tab bar: each tab click calls showTab, which in one child transaction hides
 * every page made so far, makes the chosen page through PageRouter the first time that tab is
 * picked, and shows it. It then recolours the tab labels. tabPages caches one page per tab, so
 * switching keeps each page and its state instead of making it again. initData needs the inflated
 * view, because it finds the tabs with requireView, and it opens tab 0 once the listeners are set.
 */
package com.android.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.evtevex.ryxing.R
import com.mm.ui.utils.BaseFragment
import com.mm.ui.utils.DeviceUtils
import com.mm.ui.utils.PageRouter

/**
 * Root page of the main activity: a bottom tab bar over a child container. A tab's page is made
 * by PageRouter.createFragment the first time it is chosen; switching shows it and hides the rest.
 */
@Route(path = "/module_king/index")
class IndexFragment : BaseFragment() {
    /**
     * The order here fixes the index that tabPath and tabPages use. Index 3 is the mine tab.
     */
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_one, R.id.tab_two, R.id.tab_mine)
    private val tabPages = arrayOfNulls<Fragment>(tabIds.size)

    /**
     * Only index 3 reaches the else branch. There the path depends on the device maker, read at
     * the moment the page is first made.
     */
    private fun tabPath(index: Int): String = when (index) {
        0 -> "/module_flavors/home"
        1 -> "/module_king/webview2"
        2 -> "/module_king/webview1"
        else -> if (DeviceUtils.isHwDevice()) "/module_pure/me" else "/module_king/mine"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_index, container, false)
    }

    override fun initData() {
        super.initData()
        tabIds.forEachIndexed { index, id ->
            requireView().findViewById<View>(id).setOnClickListener { showTab(index) }
        }
        showTab(0)
    }

    private fun showTab(index: Int) {
        val transaction = childFragmentManager.beginTransaction()
        // The chosen page is hidden here too, but show in the same transaction undoes that before
        // the commit.
        tabPages.forEach { page -> page?.let { transaction.hide(it) } }
        var page = tabPages[index]
        // If createFragment gives null, nothing is added or shown and the slot stays null, so the
        // next click on that tab tries again.
        if (page == null) {
            page = PageRouter.createFragment(tabPath(index), mapOf())
            tabPages[index] = page
            page?.let { transaction.add(R.id.index_container, it) }
        }
        page?.let { transaction.show(it) }
        // Unlike commit, this does not throw after the state is saved; a switch made then may be
        // lost if the state is restored.
        transaction.commitAllowingStateLoss()
        // The chosen tab gets 0xFF333333 and the others get 0xFF999999. These casts need every tab
        // id to be a TextView.
        tabIds.forEachIndexed { i, id ->
            requireView().findViewById<TextView>(id).setTextColor(if (i == index) 0xFF333333.toInt() else 0xFF999999.toInt())
        }
    }
}
