/*
 * Holds layout resource IDs as mutable statics: one fixed number and four values copied from the
 * app's generated R.layout when this class initializes.
 */
package resourceids;

@SuppressWarnings("all")
public abstract class LayoutIds {
  public static int screenLayout = 2131558448;

  public static int frame_text = uz.korzinka.go.R.layout.frame_text;

  public static int frame_three = uz.korzinka.go.R.layout.frame_three;

  public static int linear = uz.korzinka.go.R.layout.linear;

  public static int calendar_picker = uz.korzinka.go.R.layout.calendar_picker;
}
