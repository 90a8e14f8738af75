package app.resource;

/**
 * Layout resource ids.
 */
public abstract class LayoutRes {
  /**
   * A bare literal, like the one in DimenRes, and not read from R.
   */
  public static int layoutMain = 2131558566;
}
