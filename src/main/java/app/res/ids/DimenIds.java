/*
 * Holds dimension resource ids in public static fields that are not final, so any code can
 * reassign them and every later reader sees the change. The first six read R.dimen when the class
 * initializes; the letter-named ones hold integer literals as written.
 */
package app.res.ids;

import uz.korzinka.go.R;

public abstract class DimenIds {
    public static int counterHeight = R.dimen.promotion_counter_height;

    public static int counterWidth = R.dimen.promotion_counter_width;

    public static int ovalHeight = R.dimen.promotion_counter_oval_height;

    public static int ovalWidth = R.dimen.promotion_counter_oval_width;

    public static int slideHorizontalInset = R.dimen.promotion_slide_horizontal_inset;

    public static int cardHorizontalInset = R.dimen.promotion_card_horizontal_inset;

    public static int dimenA = 2131165266;

    public static int dimenB = 2131165267;

    public static int dimenC = 2131165268;

    public static int dimenD = 2131165269;

    public static int dimenE = 2131165367;

    public static int dimenF = 2131165368;

    public static int dimenG = 2131165389;

    public static int dimenH = 2131166039;
}
