/*
 * Holds six layout resource IDs as public static ints with consecutive values; none is final, so
 * any code can reassign them.
 */
package app.resource2;

public abstract class LayoutIds {
    public static int layoutId1 = 2131558449;
    public static int layoutId2 = 2131558450;
    public static int layoutId3 = 2131558451;
    public static int layoutId4 = 2131558452;
    public static int layoutId5 = 2131558453;
    public static int layoutId6 = 2131558454;
}
