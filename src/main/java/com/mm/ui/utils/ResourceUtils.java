/*
 * Each getter calls getIdentifier with its own resource type and the context's package name.
 */
package com.mm.ui.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package; 0 when there is no such resource.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStringRes(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // The result is 0 when no resource matches, for example a view name missing from the app,
        // so callers must check it before using it as an id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
