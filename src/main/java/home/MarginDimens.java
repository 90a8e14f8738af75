package home;

import uz.korzinka.go.R;

/**
 * Dimension ids of the home screen. Not final, so readers fetch the value at runtime.
 */
public abstract class MarginDimens {
    public static int bottomNavMargin = R.dimen.home_bottom_nav_margin;
}
