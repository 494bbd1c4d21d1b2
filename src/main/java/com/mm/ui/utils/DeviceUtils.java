package com.mm.ui.utils;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True on HUAWEI and HONOR devices, whatever the case of the manufacturer name.
     */
    public static boolean isHwDevice() {
        // The constant comes first, so a null MANUFACTURER gives false instead of throwing.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
