/*
 * Exposes one public, non-final static resource id, so any caller may read or reassign it.
 */
package app.ids;

public abstract class ButtonResIds {
    public static int buttonResId = 2131362684;
}
