/*
 * Seventeen string resource ids kept as compile-time int constants, so javac inlines each value
 * into the classes that read it.
 */
package app.res;

/**
 * String resource ids.
 */
public final class StringIds {
    /**
     * Every value shares the upper bits 0x7f11 and none repeats. Declaration order is not numeric
     * order: string05 at 0x7f110027 comes before string09 at 0x7f110026 and string13 at
     * 0x7f110025.
     */
    public static final int string01 =          0x7f11003f;
    public static final int string02 =          0x7f110055;
    public static final int string03 =          0x7f110039;
    public static final int string04 =          0x7f110059;
    public static final int string05 =          0x7f110027;
    public static final int string06 =          0x7f110036;
    public static final int string07 =          0x7f11002e;
    public static final int string08 =          0x7f110044;
    public static final int string09 =          0x7f110026;
    public static final int string10 =          0x7f110053;
    public static final int string11 =          0x7f11002d;
    public static final int string12 =          0x7f110035;
    public static final int string13 =          0x7f110025;
    public static final int string14 =          0x7f110034;
    public static final int string15 =          0x7f110052;
    public static final int string16 =          0x7f110054;
    public static final int string17 =          0x7f11002a;
}
