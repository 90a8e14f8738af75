/*
 * Holds three dimension resource ids as static, non-final int literals.
 */
package app.res;

public abstract class DimenRes {
   public static int dimenPrimary = 2131165373;
   public static int dimenSecondary = 2131166032;
   public static int dimenTertiary = 2131166033;
}
