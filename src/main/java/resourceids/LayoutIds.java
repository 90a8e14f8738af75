package resourceids;

@SuppressWarnings("all")
public abstract class LayoutIds {
  /**
   * Not final, so readers fetch the value at runtime instead of inlining it.
   */
  public static int screenLayout = 2131558448;
}
