/*
 * Exposes one public, non-final static icon resource id that callers may overwrite.
 */
package app.ids;

public abstract class IconResIds {

    public static int iconResId = 2131165374;
}
