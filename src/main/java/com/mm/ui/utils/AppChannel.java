package com.mm.ui.utils;

/**
 * Settings that differ by distribution channel, read from resources.
 */
public final class AppChannel {

    private AppChannel() {
    }

    /**
     * Whether the about page hides the company line (bool resource hide_company).
     */
    public static boolean isHideCompany() {
        // Read from the app's resources on every call and never cached here.
        return BaseApplication.Companion.getApp().getResources().getBoolean(R.bool.hide_company);
    }
}
