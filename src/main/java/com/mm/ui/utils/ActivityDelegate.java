package com.mm.ui.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Strong counterpart of WeakDelegate: holds the value set last, so reads return it until the next
 * set, and null before any.
 */
public final class ActivityDelegate<T> {
    /**
     * A strong reference: the value stays alive until it is replaced.
     */
    private T value;

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        // Only property is checked; a null property throws before the value changes.
        Intrinsics.checkNotNullParameter(property, "property");
        this.value = value;
    }

    public final T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }
}
