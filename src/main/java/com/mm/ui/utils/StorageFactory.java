package com.mm.ui.utils;

final class StorageFactory extends ryxj88.ryxBtL.ryxZWt.ryxYCt2<KeyValueStore> implements ryxj88.ryxBtL.ryxj88.ryxAyv3<KeyValueStore> {
    public static final StorageFactory INSTANCE = new StorageFactory();

    StorageFactory() {
        super(0);
    }

    @Override
    public final KeyValueStore invoke() {
        // Opens the store under the shared table name with version 1. It is built through
        // storageLazy.
        KeyValueStore store = new KeyValueStore(AppHolder.Companion.getInstances());
        store.open(PrivacyPreferences.INSTANCE.getTableName(), 1);
        return store;
    }
}
