package formresources;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under Ids. Not final, so readers fetch the value at
 * runtime. contentLayout is bound as a Lottie view, so it is not the LinearLayout R.id.contentLayout
 * of the same layout.
 */
public abstract class Ids {
    public static int submitButton = R.id.submitButton;
    public static int phoneInput = R.id.phoneInput;
    public static int titleText = R.id.titleText;
    public static int emailInput = R.id.emailInput;
    public static int tabs = R.id.tabs;
    public static int contentLayout = R.id.contentAnimation;
    public static int nameInput = R.id.nameInput;
    public static int surnameInput = R.id.surnameInput;
    public static int birthInput = R.id.birthInput;
    public static int routerOverlay = R.id.routerOverlay;
    public static int searchInput = R.id.searchInput;
    public static int toolbar = R.id.toolbar;
}
