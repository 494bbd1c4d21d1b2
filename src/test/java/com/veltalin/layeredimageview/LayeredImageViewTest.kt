package com.veltalin.layeredimageview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.test.platform.app.InstrumentationRegistry
import com.evtevex.ryxing.R
import com.evtevex.ryxing.ui.ewupor17.Dajzih7Activity
import com.mm.ui.utils.CrashGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Example: a layered image with a background and two roles, edited by touch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayeredImageViewTest {

    private val ins = InstrumentationRegistry.getInstrumentation()
    private lateinit var view: LayeredImageView

    /**
     * Takes points as x, y pairs: the first pair is DOWN, the last is UP, and any between are
     * MOVE. A single pair sends DOWN only, so a tap repeats its point. Each event waits for idle,
     * so posted work such as clicks finishes before the next event.
     */
    private fun gesture(vararg p: Float) {
        for (i in p.indices step 2) {
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                p.size - 2 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            ins.runOnMainSync {
                val e = MotionEvent.obtain(0, i.toLong(), action, p[i], p[i + 1], 0)
                view.dispatchTouchEvent(e)
                e.recycle()
            }
            ins.waitForIdleSync()
        }
    }

    /** A touch at (x, y) that a parent takes away: down, then cancel. */
    private fun cancelled(x: Float, y: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL).forEach { action ->
        ins.runOnMainSync { MotionEvent.obtain(0, 0, action, x, y, 0).let { view.dispatchTouchEvent(it); it.recycle() } }
    }

    /** Centre of an overlay handle, in the view's coordinates. */
    private fun handle(id: Int): FloatArray {
        // Adds the handle's left and top to the root's x and y. This holds only while the handle's
        // parent is the root and the root's parent sits at this view's origin.
        val root = view.mMiddleLayer.focusRuleController!!.rootView
        val h = root.findViewById<View>(id)!!
        return floatArrayOf(root.x + h.left + h.width / 2f, root.y + h.top + h.height / 2f)
    }

    @Test
    fun tapSelectsDragMovesRotateFlipAndCloseEditTheRole() {
        CrashGuard.awaitRunning()
        val context = ins.targetContext
        val activity: Activity = ins.startActivitySync(
            Intent(context, Dajzih7Activity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        lateinit var first: DragImageView
        lateinit var second: DragImageView
        ins.runOnMainSync {
            view = LayeredImageView(activity)
            view.setBackgroundBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888))
            val roles = listOf(20f, 170f).map { x ->
                DragImageView(activity).apply {
                    // The bitmap is 2 × 1 with only its left pixel red, so a horizontal flip moves
                    // red to (1, 0).
                    originalBitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.RED) }
                    setImageBitmap(originalBitmap)
                    // Each role is 100 × 100 at y 100: the first covers x 20 to 120 and the second
                    // 170 to 270. A tap at x 70 hits the first and one at x 220 hits the second.
                    this.x = x
                    y = 100f
                    view.mMiddleLayer.addView(this, FrameLayout.LayoutParams(100, 100))
                }
            }
            first = roles[0]; second = roles[1]
            activity.setContentView(view)
        }
        ins.waitForIdleSync() // hosted in a fixed-layout activity, so it is laid out and clicks run

        gesture(70f, 150f, 70f, 150f) // tap selects: the overlay frames the role in the foreground
        val overlay = view.mMiddleLayer.focusRuleController!!
        assertSame(first, overlay.imageView)
        assertSame(view.mForegroundLayer, overlay.rootView.parent)

        // The offset from (70, 150) to (90, 160) is (20, 10), so x goes 20 → 40 and y goes 100 →
        // 110.
        gesture(70f, 150f, 90f, 160f, 90f, 160f) // drag moves
        assertEquals(40f, first.x, 0.01f)
        assertEquals(110f, first.y, 0.01f)

        val (hx, hy) = handle(R.id.role_op_rotation)
        val cx = overlay.rootView.x + overlay.rootView.width / 2f
        val cy = overlay.rootView.y + overlay.rootView.height / 2f
        // The end point maps the handle's offset (dx, dy) from the centre to (-dy, dx). That is
        // +90 degrees of View rotation, which turns clockwise on screen because y grows downward.
        gesture(hx, hy, cx - (hy - cy), cy + (hx - cx), cx - (hy - cy), cy + (hx - cx)) // the rotate handle swings a quarter turn about the frame centre
        assertEquals(90f, first.rotation, 0.5f)

        cancelled(90f, 150f) // a cancelled touch leaves nothing behind: the next drag moves by its own offset
        // The offset from (60, 130) to (70, 130) is (10, 0), so x goes 40 → 50 and y stays 110.
        gesture(60f, 130f, 70f, 130f, 70f, 130f)
        assertEquals(50f, first.x, 0.01f)
        assertEquals(110f, first.y, 0.01f)
        cancelled(90f, 150f) // and the next tap picks the role it touches
        gesture(220f, 150f, 220f, 150f) // tap the second role
        assertSame(second, view.mMiddleLayer.focusRuleController!!.imageView)
        handle(R.id.role_op_flip).let { gesture(it[0], it[1], it[0], it[1]) } // red pixel moves left to right
        assertEquals(Color.RED, second.originalBitmap!!.getPixel(1, 0))
        handle(R.id.role_op_close).let { gesture(it[0], it[1], it[0], it[1]) }
        assertEquals(listOf(first), view.roles.toList())
    }
}
