/*
 * Holds thirty int constants, one per attribute resource, that other code refers to by field name.
 * Being static final ints with constant initializers, they are compile-time constants that javac
 * copies into every class that reads them, so a changed value reaches those classes only after
 * they are recompiled.
 */
package app.res;

/**
 * Attribute resource ids.
 */
public final class AttrIds {
    /**
     * All thirty values share the upper 16 bits 0x7f04 and differ only in the low 16 bits. No two
     * are equal, so each id maps back to exactly one field.
     */
    public static final int attr01 =            0x7f0400c3;
    public static final int attr02 =            0x7f0402c0;
    public static final int attr03 =            0x7f040112;
    public static final int attr04 =            0x7f04027a;
    public static final int attr05 =            0x7f0400c2;
    public static final int attr06 =            0x7f04016a;
    public static final int attr07 =            0x7f04006a;
    public static final int attr08 =            0x7f0400ba;
    public static final int attr09 =            0x7f0402b2;
    public static final int attr10 =            0x7f040098;
    public static final int attr11 =            0x7f04027b;
    public static final int attr12 =            0x7f040277;
    public static final int attr13 =            0x7f0402dc;
    public static final int attr14 =            0x7f040246;
    public static final int attr15 =            0x7f040278;
    public static final int attr16 =            0x7f0401fe;
    public static final int attr17 =            0x7f0402c3;
    public static final int attr18 =            0x7f0400c6;
    public static final int attr19 =            0x7f0401fb;
    public static final int attr20 =            0x7f040041;
    public static final int attr21 =            0x7f040279;
    public static final int attr22 =            0x7f04010f;
    public static final int attr23 =            0x7f04008d;
    public static final int attr24 =            0x7f0400b9;
    public static final int attr25 =            0x7f04002b;
    public static final int attr26 =            0x7f0401f1;
    public static final int attr27 =            0x7f0400a7;
    public static final int attr28 =            0x7f0400c9;
    public static final int attr29 =            0x7f040111;
    /**
     * The leading byte 0x7f keeps every value below 0x80000000, so each is a positive int; this
     * one works out to 2130706432 + 262144 + 107 = 2130968683.
     */
    public static final int attr30 =            0x7f04006b;
}
