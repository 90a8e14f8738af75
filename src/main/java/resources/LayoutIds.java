/*
 * Holds layout resource ids as static ints. Three are fixed numbers, and the rest are copied from
 * R.layout when LayoutIds is first initialized.
 */
package resources;

import uz.korzinka.go.R;

public abstract class LayoutIds {
  /**
   * None of these fields is final, so code can reassign them, and later readers see the new value.
   */
  public static int layoutFirstScreen = 2131558441;

  public static int layoutSecondScreen = 2131558443;

  public static int layoutThirdScreen = 2131558444;
    public static int constraintButtons = R.layout.constraint_buttons;
    public static int linearButtons = R.layout.linear_buttons;
    public static int tordaRo = R.layout.torda_ro;
    public static int pinScreen = R.layout.pin_screen;
    public static int otpScreen = R.layout.otp_screen;
    public static int routerForm = R.layout.router_form;
    public static int layoutList = R.layout.news_list;
    public static int layoutRouter = R.layout.news_router;
    public static int layoutItem = R.layout.news_list_item;
}
