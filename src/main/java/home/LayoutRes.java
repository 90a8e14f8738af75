package home;

import uz.korzinka.go.R;

/** Layout ids of the home screen. Not final, so readers fetch the value at runtime. */
public abstract class LayoutRes {
    public static int bottomNavigation = R.layout.home_bottom_navigation;
}
