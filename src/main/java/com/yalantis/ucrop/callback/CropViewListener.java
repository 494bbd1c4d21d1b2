/*
 * Notified when the crop rectangle changes or the overlay scrolls by dx, dy.
 */
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

public interface CropViewListener {

    void onCropRectChanged(RectF cropRect);

    void onOverlayScrolled(float dx, float dy);

}
