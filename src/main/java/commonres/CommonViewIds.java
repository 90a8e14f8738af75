/*
 * Named static int fields with fixed literal values; they are not final, so a write from any code
 * changes what every later reader sees.
 */
package commonres;

public abstract class CommonViewIds {
   public static int appBarId = 2131362130;
   public static int bottomNavId = 2131362147;
   public static int cardId = 2131362465;
   public static int dialogId = 2131362638;
   public static int dividerId = 2131362639;
   public static int fabId = 2131362680;
   public static int frameId = 2131362682;
   public static int headerId = 2131362768;
   public static int imageId = 2131362786;
   public static int lineId = 2131363003;
   public static int listId = 2131363035;
}
