/*
 * Two static, non-final resource ids with consecutive values.
 */
package resource.ids.beta;

public abstract class DimenIds {

    public static int dimenOne = 2131165282;
    public static int dimenTwo = 2131165283;
}
