package com.luck.picture.lib.ryxxei;

import android.content.Context;

/**
 * Callback that gets a Context, a ryxpA6.ryx0NFE item and its adapter position.
 */
public interface ryxjph0 {
    void ryxjNQQb(Context context, com.luck.picture.lib.ryxpA6.ryx0NFE item, int adapterPosition);
}
