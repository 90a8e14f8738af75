package resource.ids.gamma;

public abstract class ColorIds {

    /**
     * Not final, so readers get the runtime value, not an inlined constant.
     */
    public static int colorOne = 2131558567;
    public static int colorTwo = 2131558568;
    public static int colorThree = 2131558569;
    public static int colorFour = 2131558570;
    public static int colorFive = 2131558571;
}
