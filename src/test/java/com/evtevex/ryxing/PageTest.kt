/*
 * Base class for the page tests. Before each test it releases the app's start-up gate, starts the
 * index activity and waits for idle. Its helpers run each view access on the main thread and
 * return the value. Clicks sleep 600 ms as well as pushes, because a click can itself push a page.
 */
package com.evtevex.ryxing

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import com.mm.ui.utils.CrashGuard
import com.mm.ui.utils.PageRouter
import org.junit.Before

/** Starts RyxIndexAct and drives its pages through PageRouter from the test thread. */
abstract class PageTest {
    protected val ins = InstrumentationRegistry.getInstrumentation()
    protected lateinit var act: RyxIndexAct

    @Before
    fun start() {
        CrashGuard.awaitRunning()
        act = ins.startActivitySync(Intent(ins.targetContext, RyxIndexAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) as RyxIndexAct
        ins.waitForIdleSync()
    }

    protected fun <T> main(block: () -> T): T {
        var r: Any? = null
        // runOnMainSync returns nothing, so the result is carried out through a local variable;
        // waitForIdleSync lets work that the block posted finish before the caller reads any
        // views.
        ins.runOnMainSync { r = block() }
        ins.waitForIdleSync()
        @Suppress("UNCHECKED_CAST") return r as T
    }

    /**
     * The !! turns a missing id in this fragment's view into a NullPointerException right at the
     * lookup.
     */
    protected fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    protected fun top(): Fragment = main { PageRouter.getTopFragment()!! }

    /** PageRouter drops a push within 500 ms of the last one. */
    protected fun push(path: String, params: Map<String, Any> = mapOf()): Fragment {
        Thread.sleep(600)
        main { PageRouter.push(path, params) }
        return top()
    }

    protected fun click(f: Fragment, id: Int) {
        // Sleeps for the same reason as push, since a click may open a page through the router.
        Thread.sleep(600)
        main { f.find<View>(id).performClick() }
    }

    protected fun text(f: Fragment, id: Int): String = main { f.find<TextView>(id).text.toString() }

    protected fun visibility(f: Fragment, id: Int): Int = main { f.find<View>(id).visibility }

    protected fun clip(): String = main {
        (ins.targetContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
    }
}
