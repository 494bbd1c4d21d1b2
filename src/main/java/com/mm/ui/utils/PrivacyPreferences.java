package com.mm.ui.utils;

public final class PrivacyPreferences {
    public static final PrivacyPreferences INSTANCE;
    private static final String userTextReadKey = "isUserTextRead";
    private static final String userPrivateTextReadKey = "isUserPrivateTextRead";
    private static final String privacyStateKey = "privacy_agreement_state";
    private static final String agreementDialogKey = "IS_AGREEMNT_USER_DIALOG";
    private static final String tableName;
    private static final ryxj88.ryxeh7J storageLazy;

    private PrivacyPreferences() {
    }

    public final String getTableName() {
        return tableName;
    }

    public final KeyValueStore getStorage() {
        return (KeyValueStore) storageLazy.getValue();
    }

    public final void setPrivacyState(int state) {
        getStorage().putInt(privacyStateKey, state);
    }

    /**
     * Writes both the boolean flag and state 1. isAgreed reads only the flag.
     */
    public final void markAgreed() {
        getStorage().putBoolean(agreementDialogKey, Boolean.TRUE);
        setPrivacyState(1);
    }

    public final boolean isAgreed() {
        // Returns false when nothing has been stored yet.
        return getStorage().getBoolean(agreementDialogKey, false);
    }

    public final void setUserTextRead(boolean read) {
        getStorage().putBoolean(userTextReadKey, read);
    }

    public final void setUserPrivateTextRead(boolean read) {
        getStorage().putBoolean(userPrivateTextReadKey, read);
    }

    static {
        // StorageFactory reads this name when the store is first opened.
        tableName = "TABLE_NAME_DYNC";
        INSTANCE = new PrivacyPreferences();
        storageLazy = ryxj88.ryxhAQc.ryxbewoS(StorageFactory.INSTANCE);
    }
}
