/*
 * Carries the settings for compressing an image: maximum width and height, output format and
 * quality, and source and output paths. All of them are fixed at construction and read through
 * getters.
 */
package com.yalantis.ucrop.model;

import android.graphics.Bitmap;

public class CompressOptions {
    private int maxWidth;
    private int maxHeight;
    private int compressQuality;
    private Bitmap.CompressFormat compressFormat;

    private String sourcePath;
    private String outputPath;

    /**
     * Values are stored as given with no range or null checks, so callers must pass valid sizes,
     * quality and paths.
     */
    public CompressOptions(int maxWidth, int maxHeight, Bitmap.CompressFormat compressFormat, int compressQuality,
                           String sourcePath, String outputPath, ExifInfo exifInfo) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;

        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public String getOutputPath() {
        return outputPath;
    }
}
