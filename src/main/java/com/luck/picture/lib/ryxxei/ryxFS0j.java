package com.luck.picture.lib.ryxxei;

import java.util.List;

/**
 * Callback that gets a result list, an int total and a last flag.
 */
public interface ryxFS0j<T> {
    void ryxjNQQb(List<T> Result, int Total, boolean Last);
}
