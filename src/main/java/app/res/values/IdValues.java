/*
 * Named static int fields, all but pagerId fixed literals; pagerId is read from
 * R.id.catalog_footer_text at class initialisation. None are final, so any code can reassign them,
 * and every later reader sees the change.
 */
package app.res.values;

import uz.korzinka.go.R;

public abstract class IdValues {
   public static int toolbarIconId = 2131361870;
   public static int labelId = 2131361945;
   public static int buttonId = 2131362215;
   public static int badgeId = 2131362250;
   public static int pagerId = R.id.catalog_footer_text;
   public static int tabId = 2131362396;
   public static int sliderId = 2131362614;
   public static int chipId = 2131362637;
   public static int switchId = 2131362670;
   public static int spinnerId = 2131362696;
   public static int checkId = 2131362697;
   public static int radioId = 2131362728;
   public static int sectionId = 2131362729;
   public static int cardId = 2131362887;
   public static int progressId = 2131362994;
   public static int placeholderId = 2131363070;
}
