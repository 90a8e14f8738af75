package design;

import uz.korzinka.go.R;

/** Corner radius dimens of the design system. Not final, so readers fetch the value at runtime. */
public abstract class CornerRes {
    public static int cardCornerRadius = R.dimen.design_card_corner_radius;
}
