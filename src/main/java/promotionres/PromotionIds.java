package promotionres;

import uz.korzinka.go.R;

/**
 * View ids that the promotion node's bindings (dordator) look up. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class PromotionIds {
    public static int sectionList = R.id.sectionList;
    public static int shimmerLayout = R.id.shimmerLayout;
    public static int refreshLayout = R.id.refreshLayout;
    public static int tabLayout = R.id.tabLayout;
    public static int toolbar = R.id.toolbar;
    public static int headerLayout = R.id.headerLayout;
    public static int titleView = R.id.titleView;
    public static int subtitleView = R.id.subtitleView;
    public static int itemList = R.id.itemList;
}
