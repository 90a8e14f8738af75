/*
 * Holds one resource id in a static field that is not final.
 */
package resource.ids.alpha;

public abstract class DrawableIds {

    public static int drawableOne = 2131558433;
}
