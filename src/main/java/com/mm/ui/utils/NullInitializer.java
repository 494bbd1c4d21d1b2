package com.mm.ui.utils;

final class NullInitializer extends ryxj88.ryxBtL.ryxZWt.ryxYCt2 implements ryxj88.ryxBtL.ryxj88.ryxAyv3 {
    public static final NullInitializer INSTANCE = new NullInitializer();

    NullInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Gives WeakDelegate its initial value, so reads before any set return null.
        return null;
    }
}
