package resources;

/**
 * The fields are public static but not final. They are read at runtime rather than inlined, and
 * any code can reassign them.
 */
public abstract class ViewIds {
  public static int firstInput = 2131361879;

  public static int fifthInput = 2131363003;

  public static int secondInput = 2131362107;

  public static int thirdInput = 2131362682;

  public static int fourthInput = 2131362813;

  public static int headerInclude = 2131362680;

  public static int titleText = 2131362130;

  public static int subtitleText = 2131363035;

  public static int otpCodeView = 2131362792;

  public static int timerText = 2131362786;

  public static int submitButton = 2131362160;

  public static int scrollContainer = 2131362465;
}
