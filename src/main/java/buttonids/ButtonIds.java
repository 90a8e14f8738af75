/*
 * Holds five button resource IDs as mutable static integer fields with fixed values.
 */
package buttonids;

@SuppressWarnings("all")
public abstract class ButtonIds {
  public static int firstButtonId = 2131362465;

  public static int secondButtonId = 2131362638;

  public static int thirdButtonId = 2131362639;

  public static int fourthButtonId = 2131362768;

  public static int fifthButtonId = 2131363003;
}
