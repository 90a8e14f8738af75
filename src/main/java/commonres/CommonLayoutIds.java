/*
 * Four named static int fields with fixed values, not final, so callers may reassign them.
 */
package commonres;

public abstract class CommonLayoutIds {
   public static int itemLayout = 2131558469;
   public static int headerLayout = 2131558470;
   public static int rowLayout = 2131558471;
   public static int footerLayout = 2131558472;
}
