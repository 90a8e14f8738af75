/*
 * Holds three layout resource ids in static, non-final int fields.
 */
package ids;

public abstract class LayoutIds {
	public static int layoutOne = 2131558809;

	public static int layoutTwo = 2131558811;

	public static int layoutThree = 2131558812;
}
