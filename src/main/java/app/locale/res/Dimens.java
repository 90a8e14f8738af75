package app.locale.res;

import uz.korzinka.go.R;

/**
 * Dimension ids of the language list: the side spacing of each row and the spacing between rows.
 * Not final, so readers fetch the value at runtime.
 */
public abstract class Dimens {
    public static int sideSpacing = R.dimen.locale_side_spacing;
    public static int bottomSpacing = R.dimen.locale_bottom_spacing;
}
