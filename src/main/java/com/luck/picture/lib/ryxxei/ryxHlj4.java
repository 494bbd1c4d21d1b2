package com.luck.picture.lib.ryxxei;

import android.view.View;

/**
 * Callback that receives a View together with an int results value.
 */
public interface ryxHlj4 {
    void ryxjNQQb(View v, int results);
}
