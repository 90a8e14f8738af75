/*
 * Holds one resource id in a static int field that is not final.
 */
package app.res2;

public abstract class ColorIds {
    public static int resourceId = 2131362442;
}
