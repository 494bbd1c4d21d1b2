/*
 * Immutable, optionally titled aspect ratio made of two float parts, passed between Android
 * components as a Parcelable. writeToParcel writes title, X and Y in that order, and CREATOR
 * rebuilds the object through the Parcel constructor, which reads them back in the same order.
 */
package com.yalantis.ucrop.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class AspectRatio implements Parcelable {

    /**
     * May be null; Parcel carries null strings, so a missing title survives the round trip.
     */
    @Nullable
    private final String title;
    private final float aspectRatioX, aspectRatioY;

    public AspectRatio(@Nullable String title, float aspectRatioX, float aspectRatioY) {
        this.title = title;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * Reads in exactly writeToParcel's order; changing one side alone shifts every later field.
     */
    protected AspectRatio(Parcel in) {
        title = in.readString();
        aspectRatioX = in.readFloat();
        aspectRatioY = in.readFloat();
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }

        @Override
        public AspectRatio createFromParcel(Parcel in) {
            return new AspectRatio(in);
        }
    };

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeFloat(aspectRatioX);
        parcel.writeFloat(aspectRatioY);
    }
}
