package theme;

import uz.korzinka.go.R;

/**
 * Theme attributes that name a view's default style. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class StyleIds {
    public static int defaultStyle = R.attr.lotteryGameLayoutStyle;
}
