/*
 * Holder for an activity result's request code, result code and Intent, with equals, hashCode and
 * toString built from all three values.
 */
package com.mm.ui.utils;

import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResult {
    private int requestCode;
    private final int resultCode;
    private final Intent data;

    @Override
    public int hashCode() {
        // Example: requestCode 1, resultCode -1 and null data give (1 * 31 - 1) * 31 = 930, plus 0
        // for the missing intent.
        int result = (this.requestCode * 31 + this.resultCode) * 31;
        Intent data = this.data;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ActivityResult) {
                ActivityResult other = (ActivityResult) o;
                // Intrinsics.areEqual compares the intents null-safely, so two results with null
                // data are equal when both codes match.
                if (this.requestCode == other.requestCode && this.resultCode == other.resultCode && Intrinsics.areEqual(this.data, other.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "ActivityResult(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
    }

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
