package com.luck.picture.lib.ryxxei;

import android.content.Context;

/**
 * Callback that gets a Context, storage flag, permission names and ryxhAQc.
 */
public interface ryxnSn2 {
    void ryxjNQQb(Context context, boolean legacyStorage, String[] allPermissions, String mediaBasicPermissions, ryxhAQc token);
}
