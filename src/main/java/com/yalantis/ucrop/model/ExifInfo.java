/*
 * Value object for three EXIF-related integers, orientation, degrees and translation, set once at
 * construction; equals and hashCode both use all three.
 */
package com.yalantis.ucrop.model;

public class ExifInfo {
    private int exifOrientation;
    private int exifDegrees;
    private int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals an ExifInfo.
        if (o == null || ExifInfo.class != o.getClass()) return false;

        ExifInfo exifInfo = (ExifInfo) o;

        if (exifOrientation != exifInfo.exifOrientation) return false;
        if (exifDegrees != exifInfo.exifDegrees) return false;
        return exifTranslation == exifInfo.exifTranslation;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix, e.g. (1, 90, 0) gives (1*31+90)*31+0 = 3751.
        int result = exifOrientation;
        result = 31 * result + exifDegrees;
        result = 31 * result + exifTranslation;
        return result;
    }
}
