package com.luck.picture.lib.ryxxei;

/**
 * Single-method callback that receives one value of type T.
 */
public interface ryx1R7R<T> {
    void ryxjNQQb(T value);
}
