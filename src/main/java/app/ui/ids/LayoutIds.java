/*
 * Exposes a public, non-final static layout id that any code can reassign.
 */
package app.ui.ids;

public abstract class LayoutIds {
  public static int layoutId = 2131558635;
}
