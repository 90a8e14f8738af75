/*
 * Holds one integer literal in a public static, non-final field.
 */
package app.res.ids;

public abstract class DrawableIds {
    public static int drawableA = 2131231003;
}
