/*
 * Holds seven resource id numbers in static int fields that are not final, so they can be
 * reassigned.
 */
package dimens;

public abstract class DimenIds {
	public static int dimenOne = 2131361985;

	public static int dimenTwo = 2131362176;

	public static int dimenThree = 2131362406;

	public static int dimenFour = 2131362465;

	public static int dimenFive = 2131362579;

	public static int dimenSix = 2131363000;

	public static int dimenSeven = 2131363003;
}
