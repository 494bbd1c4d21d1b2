/*
 * Reports a bitmap load: source Uri, width, height, EXIF orientation and degrees, or the failure.
 */
package com.yalantis.ucrop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface BitmapLoadCallback {

    void onBitmapLoaded(@NonNull Uri source, int bitmapWidth, int bitmapHeight, int exifOrientation, int exifDegrees);

    void onLoadFailure(@NonNull Throwable e);

}
