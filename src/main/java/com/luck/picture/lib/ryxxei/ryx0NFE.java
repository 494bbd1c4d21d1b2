/*
 * Marker generic interface that declares no methods, only type parameter T.
 */
package com.luck.picture.lib.ryxxei;

public interface ryx0NFE<T> {
}
