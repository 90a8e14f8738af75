/*
 * Aliases the dimension resources of the extended payment account card view; each field holds an
 * R.dimen id that has to be resolved through Resources to get a size.
 */
package cards;

import uz.korzinka.go.R;

/** Dimensions of the extended payment account card view. */
public final class PromotionDetailsOverviewIntent {
    public static final int card_radius = R.dimen.cards_card_radius;
    public static final int card_elevation = R.dimen.cards_card_elevation;
    public static final int status_drawable_padding = R.dimen.cards_status_drawable_padding;
    public static final int content_height_expanded = R.dimen.cards_content_height_expanded;
    public static final int content_height_collapsed = R.dimen.cards_content_height_collapsed;

    private PromotionDetailsOverviewIntent() {
    }
}
