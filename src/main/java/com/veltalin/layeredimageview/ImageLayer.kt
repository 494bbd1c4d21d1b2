/*
 * A FrameLayout layer that holds a background ImageView plus any number of DragImageView children,
 * called roles. When mCanTouch is set, onTouchEvent asks the parent LayeredImageView which view
 * lies under the first finger down. It then hands every event of the gesture to the focused
 * RoleEditOverlay, and on release treats a short tap as a click or a deselect. The focused overlay
 * lives in the parent's foreground layer, and updateFocusRuleController removes the previous
 * overlay's root view from there before making another. mBackground and mParent are lateinit and
 * must be assigned before touch handling or the getters run.
 */
package com.veltalin.layeredimageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children

/**
 * 图层
 */
class ImageLayer internal constructor(context: Context) : FrameLayout(context) {
    lateinit var mBackground: ImageView //背景
        internal set

    lateinit var mParent: LayeredImageView     //父图
        internal set

    /**
     * Position of the last ACTION_DOWN, compared with the release point on ACTION_UP.
     */
    val touchDownPt: PointF = PointF()

    /**
     * While false, onTouchEvent returns false, so events pass on to the layers beneath.
     */
    var mCanTouch = false      //是否可以改变ImageView 的状态
        internal set

    var mCaptureView: View? = null    //按下时捕获到的控件


    /**
     * Null when mBackground has no drawable, has a non-bitmap one, or was given a null bitmap.
     */
    val backgroundBitmap: Bitmap?
        get() {
            val bkDrawable = mBackground.background

            return if (bkDrawable == null || bkDrawable !is BitmapDrawable) {
                null
            } else bkDrawable.bitmap

        }

    /**
     * 图层中所有的DragImageView
     */
    val roles: Array<DragImageView>
        get() {
            // Only direct children that are DragImageView count, so mBackground is left out; a new
            // array is built on every access.
            val views = this.children.filterIsInstanceTo(ArrayList<DragImageView>())
            return views.toTypedArray()
        }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!mCanTouch) return false
        val touchPt = PointF( event.x, event.y)

        // The target is captured only on the first down of a gesture and kept until ACTION_UP or
        // ACTION_CANCEL resets it, so a drag stays bound to the view first touched.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && mCaptureView == null) { //捕捉管理的控件
            mCaptureView = mParent.findRoleAt(
                touchPt.x, touchPt.y,
                hashSetOf<Class<*>>(
                    ControlImageView::class.java,
                    DragImageView::class.java
                )
            )
        }
        //交给当前选中角色的编辑控制器处理
        focusRuleController?.onTouch(mCaptureView, event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownPt.set(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                // Example: down at (100,100) and up at (106,108) give a distance of 10, which is
                // not < 10, so this is a drag and the selection is kept; up at (103,104) gives 5,
                // a tap.
                val offsetX = touchDownPt.x - touchPt.x
                val offsetY = touchDownPt.y - touchPt.y

                val offset = Math.sqrt((offsetX * offsetX + offsetY * offsetY).toDouble()).toFloat()

                
                val roles = roles
                // With no roles, any release clears the selection whatever the distance.
                if (roles.size > 0) {
                    if (offset < 10) {
                        if (mCaptureView != null) {
                            // A captured ControlImageView gets no click here, only the overlay's
                            // onTouch.
                            if (mCaptureView is DragImageView) {
                                (mCaptureView as DragImageView).callOnClick()
                            }
                        } else {
                            //清除选择
                            clearSelection()
                        }
                    }
                } else {
                    //清除选择
                    clearSelection()
                }
                // Reset so the next ACTION_DOWN hit-tests again.
                mCaptureView = null
            }
            MotionEvent.ACTION_CANCEL -> mCaptureView = null
        }

        // Consuming the whole gesture keeps MOVE and UP events arriving here.
        return true
    }

    override fun removeView(view: View) {
        super.removeView(view)

        // If the focused role is removed, focus is recomputed: a single remaining role takes it,
        // otherwise it is cleared.
        if (view is DragImageView && focusRuleController?.imageView == view) updateFocusRuleController(null)

    }

    lateinit var tag: String

    /**
     * 清除选择
     */
    internal fun clearSelection() {
        updateFocusRuleController(null)
    }

    internal var focusRuleController: RoleEditOverlay? = null

    /**
     * With exactly one role, that role gets the overlay whatever targetView is, and an overlay
     * already on it is kept. Otherwise the old overlay is removed and a new one is made for
     * targetView, which must be a DragImageView or the cast throws ClassCastException.
     */
    internal fun updateFocusRuleController(targetView: ImageView?) {
        //当图层中发生改变的时候
        val roles = roles

        // Overlays go into the parent's foreground layer, not this layer.
        val overlay = mParent.mForegroundLayer
        val lastController = focusRuleController

        if (roles.size == 1) {
            val selectView = roles[0]
            if (lastController == null) {
                focusRuleController =
                    RoleEditOverlay(context, overlay, selectView)
            } else {
                if (lastController.imageView != selectView) {
                    overlay.removeView(lastController.rootView)
                    focusRuleController =
                        RoleEditOverlay(context, overlay, selectView)
                }
            }
        } else {
            if (lastController != null) {
                overlay.removeView(lastController.rootView)
                focusRuleController = null
            }

            if (targetView == null) {
                focusRuleController = null
            } else {
                focusRuleController =
                    RoleEditOverlay(context, overlay, targetView as DragImageView)
            }
        }
    }

    /**
     * 设置背景图
     * @param sourse
     */
    fun setBackgroundBitmap(sourse: Bitmap?) {
        // Even a null bitmap is wrapped, so mBackground always gets a BitmapDrawable.
        mBackground.setBackgroundDrawable(BitmapDrawable(sourse))
    }

}
