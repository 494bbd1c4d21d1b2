package com.luck.picture.lib.ryxxei;

/**
 * Empty interface; ryxnSn2 takes an instance of it as its last argument.
 */
public interface ryxhAQc {
}
