/*
 * Holds view resource ids as static, non-final ints. The twenty numbered fields are fixed
 * literals, while the last four take their values from the R class.
 */
package app.res;

import uz.korzinka.go.R;

public abstract class IdRes {
   public static int idFirst = 2131361988;
   public static int idSecond = 2131362009;
   public static int idThird = 2131362107;
   public static int idFourth = 2131362194;
   public static int idFifth = 2131362316;
   public static int idSixth = 2131362368;
   public static int idSeventh = 2131362389;
   public static int idEighth = 2131362396;
   public static int idNinth = 2131362423;
   public static int idTenth = 2131362588;
   public static int idEleventh = 2131362597;
   public static int idTwelfth = 2131362598;
   public static int idThirteenth = 2131362756;
   public static int idFourteenth = 2131362848;
   public static int idFifteenth = 2131362926;
   public static int idSixteenth = 2131362930;
   public static int idSeventeenth = 2131362938;
   public static int idEighteenth = 2131362978;
   public static int idNineteenth = 2131362982;
   public static int idTwentieth = 2131362994;
   /** Named by the dashboard's lists: the category item's title and a story cell's views. */
   public static int categoryTitle = R.id.category_title;
   /**
    * Being non-final, these fields can be reassigned at run time; code that reads IdRes.image gets
    * whatever value was last stored, starting from R.id.story_image.
    */
   public static int image = R.id.story_image;
   public static int openedMask = R.id.story_opened_mask;
   public static int title = R.id.story_title;
}
