/*
 * Property delegate that holds its value only through a WeakReference and replaces that reference
 * on each set.
 */
package com.mm.ui.utils;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class WeakDelegate<T> {
    private WeakReference<T> ref;

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.ref = new WeakReference<T>(value);
    }

    public final T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Returns null once the referent has been collected, or when built with the no-argument
        // constructor and never set.
        return this.ref.get();
    }

    public WeakDelegate() {
        this(NullInitializer.INSTANCE);
    }

    public WeakDelegate(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.ref = new WeakReference<T>(initializer.invoke());
    }
}
