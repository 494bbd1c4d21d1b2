/*
 * Pairs integer positions with arrays of attribute ids. Each int constant names a slot, and each
 * int[] lists ids whose values are read together, so a position only has meaning against the array
 * it belongs with. The constants are compile-time values, so each class that reads them keeps its
 * own copy from when it was compiled, and changing one here means rebuilding those callers. Every
 * array here is in ascending numeric order. Positions run from 0 up to one less than the length of
 * the matching array.
 */
package app.res;

// Styleable attribute indices and the attribute id sets they index into.
public final class AttrIds2
{
  /**
   * Many positions repeat (attr001 and attr002 are both 4, and 0 occurs often) because each one
   * counts into its own array, so equal values do not mean the same attribute.
   */
  public static final int attr001 = 4;
  public static final int attr002 = 4;
  public static final int attr003 = 6;
  public static final int attr004 = 10;
  /**
   * A value of 0 picks the first id of its array, and that slot exists in every array here because
   * none of them is empty.
   */
  public static final int attr005 = 0;
  public static final int attr006 = 25;
  public static final int attr007 = 2;
  public static final int attr008 = 5;
  public static final int attr009 = 2;
  public static final int attr010 = 1;
  public static final int attr011 = 21;
  /**
   * Positions here range from 0 to 49; the largest array, attrSet23, has 50 entries, so 49 is its
   * last slot.
   */
  public static final int attr012 = 42;
  public static final int attr013 = 9;
  public static final int attr014 = 37;
  public static final int attr015 = 7;
  public static final int attr016 = 8;
  public static final int attr017 = 18;
  public static final int attr018 = 0;
  public static final int attr019 = 19;
  public static final int attr020 = 7;
  public static final int attr021 = 0;
  public static final int attr022 = 14;
  public static final int attr023 = 0;
  public static final int attr024 = 8;
  public static final int attr025 = 0;
  public static final int attr026 = 8;
  public static final int attr027 = 15;
  public static final int attr028 = 1;
  public static final int attr029 = 7;
  public static final int attr030 = 20;
  public static final int attr031 = 1;
  public static final int attr032 = 8;
  public static final int attr033 = 11;
  public static final int attr034 = 0;
  public static final int attr035 = 28;
  public static final int attr036 = 30;
  public static final int attr037 = 12;
  public static final int attr038 = 0;
  public static final int attr039 = 2;
  public static final int attr040 = 32;
  public static final int attr041 = 2;
  public static final int attr042 = 8;
  public static final int attr043 = 3;
  public static final int attr044 = 0;
  public static final int attr045 = 1;
  public static final int attr046 = 3;
  public static final int attr047 = 13;
  public static final int attr048 = 19;
  public static final int attr049 = 5;
  public static final int attr050 = 10;
  public static final int attr051 = 9;
  public static final int attr052 = 31;
  public static final int attr053 = 5;
  public static final int attr054 = 7;
  public static final int attr055 = 39;
  public static final int attr056 = 9;
  public static final int attr057 = 14;
  public static final int attr058 = 1;
  public static final int attr059 = 9;
  /**
   * A position of 40 or more, such as 40 here or 42 and 49 elsewhere, fits only attrSet23, because
   * the next longest array, attrSet05, has 40 entries and ends at 39.
   */
  public static final int attr060 = 40;
  public static final int attr061 = 25;
  public static final int attr062 = 3;
  public static final int attr063 = 3;
  public static final int attr064 = 1;
  public static final int attr065 = 7;
  public static final int attr066 = 3;
  public static final int attr067 = 7;
  public static final int attr068 = 20;
  public static final int attr069 = 0;
  public static final int attr070 = 0;
  public static final int attr071 = 9;
  public static final int attr072 = 4;
  public static final int attr073 = 24;
  public static final int attr074 = 0;
  public static final int attr075 = 1;
  public static final int attr076 = 21;
  public static final int attr077 = 4;
  public static final int attr078 = 7;
  public static final int attr079 = 4;
  public static final int attr080 = 0;
  public static final int attr081 = 8;
  public static final int attr082 = 13;
  public static final int attr083 = 6;
  public static final int attr084 = 0;
  public static final int attr085 = 3;
  public static final int attr086 = 3;
  public static final int attr087 = 0;
  public static final int attr088 = 5;
  public static final int attr089 = 2;
  public static final int attr090 = 2;
  public static final int attr091 = 0;
  public static final int attr092 = 1;
  public static final int attr093 = 2;
  public static final int attr094 = 38;
  public static final int attr095 = 1;
  public static final int attr096 = 3;
  public static final int attr097 = 0;
  public static final int attr098 = 24;
  public static final int attr099 = 5;
  public static final int attr100 = 18;
  public static final int attr101 = 9;
  public static final int attr102 = 34;
  public static final int attr103 = 19;
  public static final int attr104 = 1;
  public static final int attr105 = 1;
  public static final int attr106 = 2;
  public static final int attr107 = 38;
  public static final int attr108 = 14;
  public static final int attr109 = 3;
  public static final int attr110 = 1;
  public static final int attr111 = 5;
  public static final int attr112 = 49;
  public static final int attr113 = 2;
  public static final int attr114 = 5;
  public static final int attr115 = 1;
  public static final int attr116 = 1;
  public static final int attr117 = 6;
  public static final int attr118 = 27;
  public static final int attr119 = 29;
  public static final int attr120 = 17;
  public static final int attr121 = 5;
  public static final int attr122 = 6;
  public static final int attr123 = 11;
  public static final int attr124 = 11;
  public static final int attr125 = 10;
  public static final int attr126 = 31;
  public static final int attr127 = 0;
  public static final int attr128 = 4;
  public static final int attr129 = 35;
  public static final int attr130 = 22;
  public static final int attr131 = 34;
  public static final int attr132 = 0;
  public static final int attr133 = 1;
  public static final int attr134 = 46;
  public static final int attr135 = 3;
  public static final int attr136 = 5;
  public static final int attr137 = 28;
  public static final int attr138 = 4;
  public static final int attr139 = 6;
  public static final int attr140 = 4;
  public static final int attr141 = 0;
  public static final int attr142 = 47;
  public static final int attr143 = 23;
  public static final int attr144 = 3;
  public static final int attr145 = 2;
  public static final int attr146 = 29;
  public static final int attr147 = 22;
  public static final int attr148 = 16;
  public static final int attr149 = 26;
  public static final int attr150 = 26;
  public static final int attr151 = 12;
  public static final int attr152 = 12;
  public static final int attr153 = 45;
  public static final int attr154 = 6;
  public static final int attr155 = 35;
  public static final int attr156 = 1;
  public static final int attr157 = 6;
  public static final int attr158 = 12;
  public static final int attr159 = 1;
  public static final int attr160 = 23;
  public static final int attr161 = 0;
  public static final int attr162 = 30;
  public static final int attr163 = 0;
  public static final int attr164 = 37;
  public static final int attr165 = 0;
  public static final int attr166 = 1;
  public static final int attr167 = 2;
  public static final int attr168 = 4;
  public static final int attr169 = 33;
  public static final int attr170 = 32;
  public static final int attr171 = 27;
  public static final int attr172 = 5;
  public static final int attr173 = 2;
  public static final int attr174 = 0;
  public static final int attr175 = 14;
  public static final int attr176 = 4;
  public static final int attr177 = 36;
  public static final int attr178 = 6;
  public static final int attr179 = 39;
  public static final int attr180 = 3;
  public static final int attr181 = 48;
  public static final int attr182 = 5;
  public static final int attr183 = 1;
  public static final int attr184 = 7;
  public static final int attr185 = 13;
  public static final int attr186 = 7;
  public static final int attr187 = 8;
  public static final int attr188 = 1;
  public static final int attr189 = 33;
  public static final int attr190 = 15;
  public static final int attr191 = 4;
  public static final int attr192 = 41;
  public static final int attr193 = 9;
  public static final int attr194 = 4;
  public static final int attr195 = 18;
  public static final int attr196 = 2;
  public static final int attr197 = 17;
  public static final int attr198 = 15;
  public static final int attr199 = 10;
  public static final int attr200 = 8;
  public static final int attr201 = 1;
  public static final int attr202 = 2;
  public static final int attr203 = 6;
  public static final int attr204 = 16;
  public static final int attr205 = 2;
  /**
   * Eight ids, so positions 0 to 7 address it; the three smaller values come first, which keeps
   * the list in ascending order.
   */
  public static final int[] attrSet01 = {
    16842964, 16843919, 16844096, 2130968848, 2130968868, 2130969029,
    2130969030, 2130969213
  };
  public static final int[] attrSet02 = {
    2130969026, 2130969027
  };
  public static final int[] attrSet03 = {
    2130968630, 2130968640, 2130968642, 2130969089, 2130969100
  };
  /**
   * Eleven entries. Its last two ids also appear in attrSet05, attrSet11, attrSet16 and attrSet23,
   * but at a different position in each (9 and 10 here, 0 and 1 in attrSet16), so a position
   * cannot be shared across these arrays.
   */
  public static final int[] attrSet04 = {
    16843840, 2130968638, 2130968670, 2130968671, 2130968672, 2130968673,
    2130968675, 2130968676, 2130968677, 2130969177, 2130969180
  };
  /**
   * Forty entries, positions 0 to 39. Inserting an id anywhere shifts every later entry up by one,
   * so each position that points past the insertion would have to rise by one as well.
   */
  public static final int[] attrSet05 = {
    16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968720, 2130968721,
    2130968723, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968732,
    2130968733, 2130968734, 2130968735, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745,
    2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968860, 2130968913,
    2130968924, 2130968928, 2130969165, 2130969177, 2130969180, 2130969184, 2130969279, 2130969282
  };
  public static final int[] attrSet06 = {
    2130968719, 2130968736, 2130968737, 2130968738, 2130969189, 2130969190
  };
  public static final int[] attrSet07 = {
    2130968668, 2130968669
  };
  /**
   * Holds only the first id of attrSet07, so position 0 reads the same attribute in both arrays,
   * while position 1 exists only in attrSet07.
   */
  public static final int[] attrSet08 = {
    2130968668
  };
  public static final int[] attrSet09 = {
    2130968956, 2130969032
  };
  public static final int[] attrSet10 = {
    16843017, 16843264, 2130968904
  };
  /**
   * Twenty entries. Its first four ids also open attrSet13, so positions 0 to 3 match for those
   * two arrays, but from position 4 on the contents differ.
   */
  public static final int[] attrSet11 = {
    16843191, 16843192, 16843193, 16843194, 16843237, 2130968638,
    2130968639, 2130968803, 2130968848, 2130968923, 2130968925, 2130968926, 2130968927, 2130968929,
    2130968930, 2130969165, 2130969177, 2130969180, 2130969215, 2130969216
  };
  public static final int[] attrSet12 = {
    16843277, 2130968816, 2130968817, 2130968818, 2130968819, 2130969159, 2130969346, 2130969347,
    2130969348
  };
  public static final int[] attrSet13 = {
    16843191, 16843192, 16843193, 16843194, 2130968940, 2130968949, 2130968950, 2130968957, 2130968958, 2130968962
  };
  /**
   * Shares one id with attrSet15, but that id sits at position 1 here and at 0 there, so one
   * position constant cannot serve both arrays.
   */
  public static final int[] attrSet14 = {
    2130968705, 2130969333
  };
  public static final int[] attrSet15 = {
    2130969333
  };
  public static final int[] attrSet16 = {
    2130969177, 2130969180
  };
  public static final int[] attrSet17 = {
    16844159, 2130969031
  };
  /**
   * Holds the same ids as attrSet17 with one extra id in front, which moves each shared id one
   * place later: 16844159 sits at 0 in attrSet17 and at 1 here.
   */
  public static final int[] attrSet18 = {
    16842804, 16844159, 2130969031
  };
  public static final int[] attrSet19 = {
    2130968674
  };
  public static final int[] attrSet20 = {
    2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968804, 2130968805,
    2130968806, 2130968807, 2130968808
  };
  public static final int[] attrSet21 = {
    16843039, 2130968608, 2130968618, 2130968635, 2130968848, 2130969087
  };
  /**
   * Sixteen entries, positions 0 to 15; the first twelve are the smaller values and the last four
   * the larger ones, in keeping with ascending order.
   */
  public static final int[] attrSet22 = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
    16843107, 16843108, 16843692, 16844165, 2130968894, 2130968902, 2130969254, 2130969281
  };
  /**
   * Fifty entries spread over seven rows of source, positions 0 to 49. In long runs of consecutive
   * ids like this one, adding or dropping a single value renumbers everything after it without any
   * visible sign.
   */
  public static final int[] attrSet23 = {
    16842906, 16843088, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
    2130968690, 2130968691, 2130968692, 2130968693, 2130968809, 2130968810, 2130968811, 2130968812,
    2130968813, 2130968814, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857,
    2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968909, 2130968910,
    2130968911, 2130968912, 2130968916, 2130968917, 2130968918, 2130968919, 2130969111, 2130969112,
    2130969113, 2130969114, 2130969115, 2130969177, 2130969180, 2130969201, 2130969202, 2130969203,
    2130969204, 2130969205
  };
  /**
   * Three entries. Its first id also leads attrSet05 and attrSet18, sitting at position 0 in each
   * of the three arrays.
   */
  public static final int[] attrSet24 = {
    16842804, 2130968858, 2130968859
  };
}
