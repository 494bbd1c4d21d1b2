/*
 * Builds the ServiceLocator on the application object and opens it with PrivacyPreferences' table
 * name and 1; the Lazy in PrivacyPreferences runs it once.
 */
package com.mm.ui.utils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class StorageFactory extends Lambda<ServiceLocator> implements Function0<ServiceLocator> {
    public static final StorageFactory INSTANCE = new StorageFactory();

    StorageFactory() {
        super(0);
    }

    @Override
    public final ServiceLocator invoke() {
        ServiceLocator store = new ServiceLocator(BaseApplication.Companion.getApp());
        store.open(PrivacyPreferences.INSTANCE.getTableName(), 1);
        return store;
    }
}
