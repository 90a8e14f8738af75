/*
 * Pairs a one-entry int array with an index that defaults to 0, the position of its only element.
 */
package app.res.ids;

public abstract class StyleableIds {
    public static int[] styleableAttrs = {2130968985};
    public static int attrIndex;
}
