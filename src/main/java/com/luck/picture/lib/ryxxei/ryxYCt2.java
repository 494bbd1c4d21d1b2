package com.luck.picture.lib.ryxxei;

/**
 * Callback interface with a single method that takes no arguments.
 */
public interface ryxYCt2 {
    void ryxu9BXl();
}
