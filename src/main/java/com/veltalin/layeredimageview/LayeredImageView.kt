/*
 * A FrameLayout that stacks three ImageLayer instances (background, middle and foreground) and
 * routes bitmaps, roles and hit-testing to them. Background and foreground images live in each
 * layer's mBackground view, while roles live only in the middle layer. findRoleAt is what
 * ImageLayer calls on touch down to find the view under the finger.
 */
package com.veltalin.layeredimageview

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class LayeredImageView(context: Context)
    : FrameLayout(context) {

    internal lateinit var mBackgroundLayer: ImageLayer//背景图层
        private set

    internal lateinit var mMiddleLayer: ImageLayer       //中间图层
        private set

    internal lateinit var mForegroundLayer: ImageLayer    //表情图层
        private set

    /**
     * Colors the background layer itself, behind its mBackground image; the initial 0 bypasses the
     * setter, so nothing is applied until a value is assigned.
     */
    var defaultBackgroundColor: Int = 0
        set(value) {
            field = value
            mBackgroundLayer.setBackgroundColor(value)
        }

    val backgroundBitmap: Bitmap?
        get() = mBackgroundLayer.backgroundBitmap

    val foregroundBitmap: Bitmap?
        get() = mForegroundLayer.backgroundBitmap

    /**
     * Copies only the middle layer's DragImageView children into a new ImageView array.
     */
    val roles: Array<ImageView>
        get() {
            val roles = ArrayList<ImageView>()
            roles.addAll(mMiddleLayer.roles)
            return roles.toTypedArray()
        }


    fun setBackgroundBitmap(b: Bitmap?) {
        mBackgroundLayer.setBackgroundBitmap(b)
    }


    fun setForegroundBitmap(b: Bitmap?) {
        mForegroundLayer.setBackgroundBitmap(b)
    }


    /**
     * The role must be a DragImageView, or the cast throws; removal goes through
     * ImageLayer.removeView, so the focus overlay is updated.
     */
    fun removeRole(role: ImageView) {
        mMiddleLayer.removeView(role as DragImageView)
    }

    /**
     * findRoleAt
     *
     * @param x float
     * @param y float
     * @param onlyClz HashSet<Class<*>>
     * @return View?
     */
    fun findRoleAt(x: Float, y: Float, onlyClz: HashSet<Class<*>>): View? {
        // Layers are searched top to bottom and the first hit wins, so a foreground view beats a
        // role beneath it. Coordinates are truncated, so 12.9 becomes 12.
        var pick_target = HitTestUtil.findPickView(this.mForegroundLayer, x.toInt(), y.toInt(), onlyClz)
        if (pick_target == null) {
            pick_target = HitTestUtil.findPickView(this.mMiddleLayer, x.toInt(), y.toInt(), onlyClz)
        }
        if (pick_target == null) {
            pick_target = HitTestUtil.findPickView(this.mBackgroundLayer, x.toInt(), y.toInt(), onlyClz)
        }
        return pick_target
    }
    /**
     * Child order sets the drawing order: background first, foreground last on top. Only the
     * middle layer accepts touch; the foreground holds the edit overlay.
     */
    init {

        //初始化背景图层
        mBackgroundLayer = ImageLayer(context)
        this.addView(mBackgroundLayer)
        mBackgroundLayer.mBackground = ImageView(context)
        // mBackground is added as the layer's first child, so it sits beneath any roles added
        // later.
        mBackgroundLayer.addView(mBackgroundLayer.mBackground)
        mBackgroundLayer.mParent = this

        //初始化中间图层
        mMiddleLayer = ImageLayer(context)
        this.addView(mMiddleLayer)
        mMiddleLayer.mBackground = ImageView(context)
        mMiddleLayer.addView(mMiddleLayer.mBackground)
        mMiddleLayer.mParent = this
        mMiddleLayer.mCanTouch = true

        //初始化表情图层
        mForegroundLayer = ImageLayer(context)
        this.addView(mForegroundLayer)
        mForegroundLayer.mBackground = ImageView(context)
        mForegroundLayer.addView(mForegroundLayer.mBackground)
        mForegroundLayer.mParent = this
    }
}
