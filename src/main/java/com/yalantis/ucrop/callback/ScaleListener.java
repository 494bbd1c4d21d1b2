/*
 * Receives one float, scaleX, for each scale change.
 */
package com.yalantis.ucrop.callback;

public interface ScaleListener {

    void onScale(float scaleX);

}
