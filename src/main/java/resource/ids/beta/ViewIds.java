/*
 * Twenty-two static resource ids in ascending order. None is final, so any code may reassign them.
 */
package resource.ids.beta;

public abstract class ViewIds {

    public static int viewOne = 2131361884;
    public static int viewTwo = 2131361969;
    public static int viewThree = 2131362038;
    public static int viewFour = 2131362048;
    public static int viewFive = 2131362134;
    public static int viewSix = 2131362147;
    public static int viewSeven = 2131362305;
    public static int viewEight = 2131362325;
    public static int viewNine = 2131362455;
    public static int viewTen = 2131362457;
    public static int viewEleven = 2131362465;
    public static int viewTwelve = 2131362491;
    public static int viewThirteen = 2131362577;
    public static int viewFourteen = 2131362638;
    public static int viewFifteen = 2131362639;
    public static int viewSixteen = 2131362663;
    public static int viewSeventeen = 2131362679;
    public static int viewEighteen = 2131362768;
    public static int viewNineteen = 2131362792;
    public static int viewTwenty = 2131362936;
    /**
     * Holds the same value as ViewIdsGamma.itemThirteen, so a comparison by id cannot tell the two
     * apart.
     */
    public static int viewTwentyOne = 2131363003;
    public static int viewTwentyTwo = 2131363025;
}
