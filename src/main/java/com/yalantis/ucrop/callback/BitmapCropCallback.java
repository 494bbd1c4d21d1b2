/*
 * Reports a crop's outcome: the cropped bitmap with its EXIF data, input path and nullable output
 * path, or the exception that stopped it.
 */
package com.yalantis.ucrop.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.ExifInfo;

public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull String imageInputPath, @Nullable String imageOutputPath);

    void onCropFailure(@NonNull Exception e);

}
