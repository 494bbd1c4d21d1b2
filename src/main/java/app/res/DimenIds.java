/*
 * Holds integer id constants for dimension values, one per name, for callers that resolve sizes by
 * id. Because they are compile-time constants, each caller copies them in when it is compiled.
 */
package app.res;

// Dimension resource ids.
public final class DimenIds
{
  /**
   * Declaration order does not follow numeric order: dimen01 is 2131165872, dimen02 is one lower
   * at 2131165871, and dimen07 drops to 2131165322. The number in a name says nothing about the
   * size of its id.
   */
  public static final int dimen01 = 2131165872;
  public static final int dimen02 = 2131165871;
  public static final int dimen03 = 2131165738;
  public static final int dimen04 = 2131165821;
  public static final int dimen05 = 2131165745;
  public static final int dimen06 = 2131165797;
  public static final int dimen07 = 2131165322;
  public static final int dimen08 = 2131165774;
  public static final int dimen09 = 2131165291;
  public static final int dimen10 = 2131165316;
  public static final int dimen11 = 2131165799;
  public static final int dimen12 = 2131165301;
  public static final int dimen13 = 2131165868;
  public static final int dimen14 = 2131165798;
  public static final int dimen15 = 2131165783;
  public static final int dimen16 = 2131165863;
  public static final int dimen17 = 2131165782;
  public static final int dimen18 = 2131165795;
  public static final int dimen19 = 2131165781;
  public static final int dimen20 = 2131165823;
  public static final int dimen21 = 2131165739;
  public static final int dimen22 = 2131165777;
  public static final int dimen23 = 2131165286;
  public static final int dimen24 = 2131165873;
  public static final int dimen25 = 2131165796;
  public static final int dimen26 = 2131165741;
  public static final int dimen27 = 2131165296;
  public static final int dimen28 = 2131165315;
  public static final int dimen29 = 2131165277;
  public static final int dimen30 = 2131165775;
  public static final int dimen31 = 2131165306;
  public static final int dimen32 = 2131165740;
  public static final int dimen33 = 2131165743;
  public static final int dimen34 = 2131165295;
}
