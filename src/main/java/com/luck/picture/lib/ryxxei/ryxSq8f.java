package com.luck.picture.lib.ryxxei;

import java.util.List;

/**
 * Callback that receives a result list, with a separate cancellation method.
 */
public interface ryxSq8f<T> {
    void ryxjNQQb(List<T> result);

    void onCancel();
}
