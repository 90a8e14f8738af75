package promotionres;

import uz.korzinka.go.R;

/**
 * Layout resources of the promotion node's bindings (dordator). Not final, so readers fetch the value at
 * runtime.
 */
public abstract class PromotionLayouts {
    public static int promotionRouter = R.layout.stack_router_view;
    public static int promotionMain = R.layout.promotion_main;
    public static int promotionList = R.layout.promotion_section;
    public static int promotionBanner = R.layout.promotion_banner;
}
