/*
 * Stand-in for a type of the picture-selector library that the callback interfaces in
 * com.luck.picture.lib.ryxxei name; nothing here calls its members, so it has none.
 */
package com.luck.picture.lib.ryxgtQ;

public class ryxAyv3 {
}
