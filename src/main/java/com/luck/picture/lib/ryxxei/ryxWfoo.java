package com.luck.picture.lib.ryxxei;

import java.util.List;

/**
 * Listener with three methods: item with position, a list, and no-argument.
 */
public interface ryxWfoo<T> {
    void ryxbewoS(T item, int Position);

    void ryxKuw0g(List<T> target);

    void ryxHPlDC();
}
