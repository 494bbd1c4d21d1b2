/*
 * Thirty-one view ids as int compile-time constants, which javac copies into each class that reads
 * them, so a changed value reaches those callers only after they are recompiled.
 */
package app.res;

/**
 * View resource ids.
 */
public final class ViewIds {
    /**
     * All values begin with 0x7f09 and none repeats, so these constants can serve together as case
     * labels in a single switch without a duplicate-label error.
     */
    public static final int view01 =            0x7f090109;
    public static final int view02 =            0x7f0901b7;
    public static final int view03 =            0x7f09010f;
    public static final int view04 =            0x7f090183;
    public static final int view05 =            0x7f090108;
    public static final int view06 =            0x7f090110;
    public static final int view07 =            0x7f090080;
    public static final int view08 =            0x7f090106;
    public static final int view09 =            0x7f090185;
    public static final int view10 =            0x7f09008f;
    public static final int view11 =            0x7f0901c6;
    public static final int view12 =            0x7f090184;
    public static final int view13 =            0x7f09011a;
    public static final int view14 =            0x7f0901b9;
    public static final int view15 =            0x7f090117;
    public static final int view16 =            0x7f09011c;
    public static final int view17 =            0x7f090116;
    public static final int view18 =            0x7f0901b8;
    public static final int view19 =            0x7f09010a;
    public static final int view20 =            0x7f090114;
    public static final int view21 =            0x7f090078;
    public static final int view22 =            0x7f090120;
    public static final int view23 =            0x7f09010d;
    public static final int view24 =            0x7f09008e;
    public static final int view25 =            0x7f0900e9;
    public static final int view26 =            0x7f090063;
    public static final int view27 =            0x7f090111;
    public static final int view28 =            0x7f0900c5;
    public static final int view29 =            0x7f09010b;
    public static final int view30 =            0x7f09010e;
    /**
     * The low halves here range from 0x0063 (view26) to 0x01c6 (view11), that is 99 to 454, and
     * they do not follow field order.
     */
    public static final int view31 =            0x7f09008c;
}
