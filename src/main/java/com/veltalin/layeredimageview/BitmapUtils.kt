package com.veltalin.layeredimageview

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {

    /**
     * A copy of the bitmap mirrored left to right and/or top to bottom.
     */
    fun processBitmap(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        // A scale of -1 mirrors around the origin, and createBitmap moves the result back into the
        // bitmap's bounds.
        matrix.postScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
