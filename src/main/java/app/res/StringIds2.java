/*
 * Holds integer id constants for strings, in no numeric order (string01 is 2131886716 and string02
 * is 2131886711). As compile-time constants they are copied into callers, so changing a value
 * means rebuilding those callers.
 */
package app.res;

// String resource ids.
public final class StringIds2
{
  public static final int string01 = 2131886716;
  public static final int string02 = 2131886711;
  public static final int string03 = 2131886494;
  public static final int string04 = 2131886715;
  public static final int string05 = 2131886676;
  public static final int string06 = 2131886717;
  public static final int string07 = 2131886451;
  public static final int string08 = 2131886765;
  public static final int string09 = 2131886669;
  public static final int string10 = 2131886697;
  public static final int string11 = 2131886389;
  public static final int string12 = 2131886688;
  public static final int string13 = 2131886724;
  public static final int string14 = 2131886667;
}
