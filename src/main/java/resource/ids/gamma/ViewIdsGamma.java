/*
 * Thirteen static, non-final resource ids in ascending order. itemFour to itemSix are consecutive.
 */
package resource.ids.gamma;

public abstract class ViewIdsGamma {

    public static int itemOne = 2131362152;
    public static int itemTwo = 2131362170;
    public static int itemThree = 2131362352;
    public static int itemFour = 2131362401;
    public static int itemFive = 2131362402;
    public static int itemSix = 2131362403;
    public static int itemSeven = 2131362438;
    public static int itemEight = 2131362533;
    public static int itemNine = 2131362596;
    public static int itemTen = 2131362756;
    public static int itemEleven = 2131362932;
    public static int itemTwelve = 2131362938;
    public static int itemThirteen = 2131363003;
}
