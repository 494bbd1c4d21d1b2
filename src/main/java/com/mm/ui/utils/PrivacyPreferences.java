/*
 * Stores privacy-agreement flags in a storage object that StorageFactory creates lazily on the
 * first getStorage call, opened on tableName.
 */
package com.mm.ui.utils;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class PrivacyPreferences {
    public static final PrivacyPreferences INSTANCE;
    private static final String userTextReadKey = "isUserTextRead";
    private static final String userPrivateTextReadKey = "isUserPrivateTextRead";
    private static final String privacyStateKey = "privacy_agreement_state";
    private static final String agreementDialogKey = "IS_AGREEMNT_USER_DIALOG";
    private static final String tableName;
    private static final Lazy storageLazy;

    private PrivacyPreferences() {
    }

    public final String getTableName() {
        return tableName;
    }

    public static ServiceLocator getStorage() {
        return (ServiceLocator) storageLazy.getValue();
    }

    public final void setPrivacyState(int state) {
        getStorage().putInt(privacyStateKey, state);
    }

    /**
     * Writes the dialog flag first, then privacy state 1; isAgreed reads only the flag and returns
     * false when it was never written.
     */
    public final void markAgreed() {
        getStorage().putBoolean(agreementDialogKey, Boolean.TRUE);
        setPrivacyState(1);
    }

    public final boolean isAgreed() {
        return getStorage().getBoolean(agreementDialogKey, false);
    }

    public final void setUserTextRead(boolean read) {
        getStorage().putBoolean(userTextReadKey, read);
    }

    public final void setUserPrivateTextRead(boolean read) {
        getStorage().putBoolean(userPrivateTextReadKey, read);
    }

    static {
        // tableName is set here before storageLazy is created; StorageFactory reads it through
        // INSTANCE only when storage is first requested, after this block has finished.
        tableName = "TABLE_NAME_DYNC";
        INSTANCE = new PrivacyPreferences();
        storageLazy = LazyKt.lazy(StorageFactory.INSTANCE);
    }
}
