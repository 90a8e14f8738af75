/*
 * Five static, non-final resource ids with consecutive values, from layoutA to layoutE.
 */
package resource.ids.beta;

public abstract class LayoutResIds {

    public static int layoutA = 2131558606;
    public static int layoutB = 2131558607;
    public static int layoutC = 2131558608;
    public static int layoutD = 2131558609;
    public static int layoutE = 2131558610;
}
