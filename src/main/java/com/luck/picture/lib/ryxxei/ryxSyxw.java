package com.luck.picture.lib.ryxxei;

import android.content.Context;

import java.util.List;

/**
 * Callback that receives a Context, a result list and an int total.
 */
public interface ryxSyxw<T> {
    void ryxjNQQb(Context context, List<T> result, int Total);
}
