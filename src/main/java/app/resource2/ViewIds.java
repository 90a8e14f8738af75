/*
 * Collects view IDs as public static ints. The first twenty are fixed literals in ascending order;
 * the rest copy R.id fields when the class initializes. None is final, so any code can reassign
 * them, and later readers see the new value.
 */
package app.resource2;

import uz.korzinka.go.R;

public abstract class ViewIds {
    /**
     * These literals are not linked to R, so they do not follow changes in the resource table.
     */
    public static int viewId1 = 2131362023;
    public static int viewId2 = 2131362084;
    public static int viewId3 = 2131362130;
    public static int viewId4 = 2131362135;
    public static int viewId5 = 2131362165;
    public static int viewId6 = 2131362195;
    public static int viewId7 = 2131362347;
    public static int viewId8 = 2131362440;
    public static int viewId9 = 2131362465;
    public static int viewId10 = 2131362638;
    public static int viewId11 = 2131362639;
    public static int viewId12 = 2131362680;
    public static int viewId13 = 2131362682;
    public static int viewId14 = 2131362687;
    public static int viewId15 = 2131362688;
    public static int viewId16 = 2131362768;
    public static int viewId17 = 2131362994;
    public static int viewId18 = 2131363000;
    public static int viewId19 = 2131363003;
    public static int viewId20 = 2131363035;
    /**
     * Copied from R.id once, at class initialization; reassigning these fields later does not
     * alter R.id.
     */
    public static int button = R.id.button;
    public static int firstText = R.id.firstText;
    public static int secondButton = R.id.secondButton;
    public static int secondText = R.id.secondText;
    public static int firstButton = R.id.firstButton;
    public static int guideline = R.id.guideline;
    public static int titleText = R.id.titleText;
    public static int pinView = R.id.pinView;
    public static int keypad = R.id.keypad;
    public static int bottomText = R.id.bottomText;
    public static int included = R.id.included;
    public static int otpView = R.id.otpView;
    public static int subtitleText = R.id.subtitleText;
    public static int toolbar = R.id.toolbar;
    public static int contentLayout = R.id.contentLayout;
    public static int formTitleText = R.id.formTitleText;
    public static int inputField = R.id.inputField;
    public static int messageText = R.id.messageText;
    public static int footerText = R.id.footerText;
}
