package app.resource;

/**
 * Dimension resource ids.
 */
public abstract class DimenRes {
  /**
   * A bare literal that nothing here ties to the generated R class, unlike the fields in IdRes.
   */
  public static int marginSmall = 2131165383;
}
