/*
 * Three int layout identifiers, held in public static fields that are not final.
 */
package app.resources2;

public abstract class LayoutIds {
    public static int layoutIdA = 2131558438;
    public static int layoutIdB = 2131558439;
    public static int layoutIdC = 2131558440;
}
