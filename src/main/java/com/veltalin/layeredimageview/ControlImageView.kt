package com.veltalin.layeredimageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * A handle of the role edit overlay (close, flip, scale, rotate).
 */
class ControlImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
