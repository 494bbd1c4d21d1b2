package com.mm.ui.utils;

import java.lang.ref.WeakReference;

public final class WeakDelegate<T> {
    private WeakReference<T> ref;

    public final void setValue(Object thisRef, ryxj88.ryxKZi.ryxHlj4<?> property, T value) {
        ryxj88.ryxBtL.ryxZWt.ryxFS0j.ryxf2frX(property, "property");
        this.ref = new WeakReference<T>(value);
    }

    public final T getValue(Object thisRef, ryxj88.ryxKZi.ryxHlj4<?> property) {
        ryxj88.ryxBtL.ryxZWt.ryxFS0j.ryxf2frX(property, "property");
        // Returns null if nothing was set or the referent has been collected.
        return this.ref.get();
    }

    public WeakDelegate() {
        // Starts with an empty reference, so reads return null until setValue is called.
        this(NullInitializer.INSTANCE);
    }

    public WeakDelegate(ryxj88.ryxBtL.ryxj88.ryxAyv3<? extends T> initializer) {
        ryxj88.ryxBtL.ryxZWt.ryxFS0j.ryxf2frX(initializer, "initializer");
        this.ref = new WeakReference<T>(initializer.invoke());
    }
}
