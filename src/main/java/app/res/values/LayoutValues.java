/*
 * Named static int fields; all but dialogLayout, which is read from R.layout.catalog_footer, are
 * fixed literals, and none are final.
 */
package app.res.values;

import uz.korzinka.go.R;

public abstract class LayoutValues {
   public static int itemLayout = 2131558457;
   public static int headerLayout = 2131558458;
   public static int screenLayout = 2131558485;
   public static int dialogLayout = R.layout.catalog_footer;
   public static int rowLayout = 2131558785;
   public static int footerLayout = 2131558786;
}
