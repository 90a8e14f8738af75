/*
 * Static, non-final resource ids. layoutTwo and layoutThree are consecutive values.
 */
package resource.ids.alpha;

public abstract class LayoutIds {
    public static int layoutOne = 2131361876;
    public static int layoutTwo = 2131361894;
    public static int layoutThree = 2131361895;
}
