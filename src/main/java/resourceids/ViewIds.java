/*
 * Holds view resource IDs as mutable statics: two fixed numbers and three values read from the
 * app's R.id when this class loads.
 */
package resourceids;

@SuppressWarnings("all")
public abstract class ViewIds {
  public static int firstViewId = 2131362785;

  public static int secondViewId = 2131362792;

  public static int frameTextView = uz.korzinka.go.R.id.resourceids_frameTextView;

  public static int textView = uz.korzinka.go.R.id.resourceids_textView;

  public static int picker = uz.korzinka.go.R.id.resourceids_picker;
}
