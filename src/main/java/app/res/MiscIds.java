package app.res;

// Single resource id.
public final class MiscIds
{
  /**
   * This compile-time constant gets inlined wherever it is read, so callers must be rebuilt if it
   * changes.
   */
  public static final int miscItem = 2131689472;
}
