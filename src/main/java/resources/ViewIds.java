package resources;

import uz.korzinka.go.R;

public abstract class ViewIds {
  /**
   * Holds view resource ids as static ints for binding code. The first twelve are fixed numbers,
   * and the remaining nine are copied from R.id when the class initializes. No field is final, so
   * any assignment changes the value for all readers.
   */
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

  /**
   * Fields from here on take their value from the R.id class of the build, while the numbers above
   * stay exactly as written.
   */
  public static int headerId = R.id.news_error_header;

  public static int listId = R.id.news_list;

  public static int refreshId = R.id.news_refresh;

  public static int toolbarId = R.id.news_toolbar;

  public static int titleId = R.id.news_item_date;

  public static int subtitleId = R.id.news_item_lead;

  public static int imageId = R.id.news_item_image;

  public static int captionId = R.id.news_item_title;

  public static int buttonId = R.id.news_retry_button;
}
