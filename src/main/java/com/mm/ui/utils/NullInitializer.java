/*
 * Function0 whose invoke always returns null; WeakDelegate's no-argument constructor uses it so
 * the initial reference holds null.
 */
package com.mm.ui.utils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NullInitializer extends Lambda implements Function0 {
    public static final NullInitializer INSTANCE = new NullInitializer();

    NullInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
