/*
 * Holds resource ids in public static, non-final fields. The promotion fields read R.layout, so
 * they are layout ids whatever the class name says, while the letter-named values are integer
 * literals kept as written.
 */
package app.res.ids;

public abstract class StyleIds {
    public static int valueA = 2131558733;

    /**
     * These five are interleaved with the literals; each field is read by name, so their position
     * has no effect.
     */
    public static int promotionCard = uz.korzinka.go.R.layout.promotion_slide_card;

    public static int promotionItem = uz.korzinka.go.R.layout.promotion_item_card;

    public static int promotionOverview = uz.korzinka.go.R.layout.promotion_bonus_card;

    public static int promotionButtons = uz.korzinka.go.R.layout.promotion_buttons;

    public static int promotionBanner = uz.korzinka.go.R.layout.promotion_banner;

    public static int valueB = 2131558735;

    public static int valueC = 2131558736;

    public static int valueD = 2131558737;

    public static int valueE = 2131558738;

    public static int valueF = 2131558740;

    public static int valueG = 2131558742;

    public static int valueH = 2131558743;

    public static int valueI = 2131558744;

    public static int valueJ = 2131558745;

    public static int valueK = 2131558746;

    public static int valueL = 2131558747;

    public static int valueM = 2131558748;
}
