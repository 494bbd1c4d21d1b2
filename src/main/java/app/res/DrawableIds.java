/*
 * Four drawable resource ids as compile-time int constants, which javac inlines into every class
 * that reads them.
 */
package app.res;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    public static final int drawable01 =        0x7f020015;
    public static final int drawable02 =        0x7f020006;
    public static final int drawable03 =        0x7f020005;
    public static final int drawable04 =        0x7f020016;
}
