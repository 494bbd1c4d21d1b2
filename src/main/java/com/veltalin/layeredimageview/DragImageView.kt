package com.veltalin.layeredimageview

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/**
 * A role: an image with the original bitmap it shows (flipping replaces it); a click makes it the
 * focused role of its layer.
 */
class DragImageView(context: Context) : ImageView(context) {
    var originalBitmap: Bitmap? = null

    init {
        // Only a direct ImageLayer parent is told; under any other parent the click does nothing.
        setOnClickListener { (parent as? ImageLayer)?.updateFocusRuleController(this) }
        isClickable = false // the layer takes the touches and calls the click on a tap
    }
}
