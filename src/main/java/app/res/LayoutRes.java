/*
 * Holds layout resource ids as static, non-final ints: twelve fixed literals and two taken from
 * the R class.
 */
package app.res;

import uz.korzinka.go.R;

public abstract class LayoutRes {
   public static int layoutFirst = 2131558484;
   public static int layoutSecond = 2131558486;
   public static int layoutThird = 2131558498;
   public static int layoutFourth = 2131558544;
   public static int layoutFifth = 2131558565;
   public static int layoutSixth = 2131558594;
   public static int layoutSeventh = 2131558596;
   public static int layoutEighth = 2131558629;
   public static int layoutNinth = 2131558698;
   public static int layoutTenth = 2131558718;
   public static int layoutEleventh = 2131558789;
   public static int layoutTwelfth = 2131558831;
   /** Named by the dashboard's lists: a category list's last item and a story cell. */
   public static int categoryItemView = R.layout.category_item_view;
   /**
    * Unlike the literal fields, this value is read from the R class when LayoutRes is initialised,
    * so it follows the build's resource numbering.
    */
   public static int itemInappstory = R.layout.item_inappstory;
}
