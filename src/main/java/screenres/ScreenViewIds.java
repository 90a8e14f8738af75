/*
 * Named static int fields holding fixed literals, all mutable because none are final. Some numbers
 * also appear in CommonViewIds, so code comparing a value cannot tell which field it came from.
 */
package screenres;

public abstract class ScreenViewIds {
   public static int viewPagerId = 2131362751;
   public static int searchInputId = 2131362758;
   public static int phoneInputId = 2131362767;
   /**
    * Holds the same number as CommonViewIds.imageId.
    */
   public static int codeInputId = 2131362786;
   public static int resultsListId = 2131362792;
   public static int iconButtonId = 2131362834;
   public static int actionButtonId = 2131362835;
   public static int routerOverlayId = 2131362845;
   /**
    * Holds the same number as CommonViewIds.lineId.
    */
   public static int inputListId = 2131363003;
   public static int cancelButtonId = 2131361843;
   public static int confirmButtonId = 2131361900;
   public static int titleViewId = 2131361942;
   public static int iconViewId = 2131361971;
   public static int closeButtonId = 2131362036;
   public static int nameInputId = 2131362037;
   public static int avatarViewId = 2131362107;
   public static int logoViewId = 2131362141;
   public static int subtitleViewId = 2131362144;
   public static int listViewId = 2131362176;
   public static int dividerViewId = 2131362177;
   public static int cardViewId = 2131362179;
   public static int submitButtonId = 2131362202;
   public static int messageViewId = 2131362221;
   public static int progressId = 2131362260;
   public static int footerId = 2131362463;
   /**
    * Holds the same number as CommonViewIds.cardId.
    */
   public static int bannerId = 2131362465;
   public static int drawerId = 2131362484;
   public static int checkBoxId = 2131362505;
   public static int labelViewId = 2131362579;
   public static int priceViewId = 2131362616;
   public static int photoViewId = 2131362666;
   public static int contentViewId = 2131362673;
   public static int inputFieldId = 2131362704;
   public static int editTextId = 2131362711;
   public static int textLayoutId = 2131362732;
}
