/*
 * Four named static int fields holding fixed literals; none are final.
 */
package screenres;

public abstract class ScreenLayoutIds {
   public static int rowLayout = 2131558604;
   public static int itemLayout = 2131558605;
   public static int screenLayout = 2131558617;
   public static int sheetLayout = 2131558618;
}
