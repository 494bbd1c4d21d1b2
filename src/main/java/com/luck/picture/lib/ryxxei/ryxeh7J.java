package com.luck.picture.lib.ryxxei;

/**
 * Empty interface that declares no methods and has no type parameters.
 */
public interface ryxeh7J {
}
