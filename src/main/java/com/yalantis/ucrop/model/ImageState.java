/*
 * Snapshot of a crop session: the crop rectangle, the image's current rectangle, and its rotation
 * angle and scale.
 */
package com.yalantis.ucrop.model;

import android.graphics.RectF;

public class ImageState {
    private RectF cropRect;
    private RectF currentImageRect;

    private float currentScale;
    private float currentAngle;

    /**
     * The arguments put angle before scale, unlike the field order; both RectF objects are kept as
     * the same references passed in.
     */
    public ImageState(RectF cropRect, RectF currentImageRect, float currentAngle,
                      float currentScale) {
        this.cropRect = cropRect;
        this.currentImageRect = currentImageRect;
        this.currentAngle = currentAngle;
        this.currentScale = currentScale;
    }

    public RectF getCurrentImageRect() {
        return currentImageRect;
    }

    public float getCurrentScale() {
        return currentScale;
    }


    public RectF getCropRect() {
        return cropRect;
    }

    public float getCurrentAngle() {
        return currentAngle;
    }
}
