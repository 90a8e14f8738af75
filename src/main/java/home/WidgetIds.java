package home;

import uz.korzinka.go.R;

/**
 * View ids of the home screen and its tabs. Not final, so readers
 * fetch the value at runtime.
 */
public abstract class WidgetIds {
    public static int bottomNavChild = R.id.home_bottomNavChild;
    public static int cartTab = R.id.home_cartTab;
    public static int catalogItem = R.id.home_catalogItem;
    public static int headerView = R.id.home_headerView;
    public static int homeTab = R.id.home_homeTab;
    public static int itemCard = R.id.home_itemCard;
    public static int mainItem = R.id.home_mainItem;
    public static int moreItem = R.id.home_moreItem;
    public static int profileTab = R.id.home_profileTab;
    public static int qrButton = R.id.home_qrButton;
    public static int routerContainer = R.id.home_routerContainer;
    public static int storesItem = R.id.home_storesItem;
}
