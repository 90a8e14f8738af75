/*
 * Copies 27 view ids into static final fields, 25 of them named exactly like their R.id entries.
 */
package res;

import uz.korzinka.go.R;

/** View id resources that the view bindings name under Id. */
public final class Id {
    /**
     * Private constructor: nothing outside the class can create an instance.
     */
    private Id() {
    }

    public static final int badge = R.id.badge;
    public static final int barrier = R.id.barrier;
    /**
     * caption, guideline and toolbar hold the same R.id values as the fields of the same name in
     * Ids.
     */
    public static final int caption = R.id.caption;
    public static final int card_image = R.id.card_image;
    public static final int card_title = R.id.card_title;
    public static final int content_frame = R.id.content_frame;
    public static final int detail_price = R.id.detail_price;
    public static final int detail_subtitle = R.id.detail_subtitle;
    public static final int detail_title = R.id.detail_title;
    public static final int divider = R.id.divider;
    public static final int empty_text = R.id.empty_text;
    public static final int guideline = R.id.guideline;
    public static final int header_icon = R.id.header_icon;
    public static final int header_subtitle = R.id.header_subtitle;
    public static final int header_title = R.id.header_title;
    public static final int image = R.id.image;
    public static final int item_subtitle = R.id.item_subtitle;
    public static final int label = R.id.label;
    public static final int loyal_card = R.id.loyal_card;
    public static final int price = R.id.price;
    public static final int recycler_view = R.id.recycler_view;
    public static final int refresh_icon = R.id.refresh_icon;
    public static final int swipe_refresh = R.id.swipe_refresh;
    public static final int text = R.id.text;
    public static final int toolbar = R.id.toolbar;
    /**
     * These two are camelCase fields over snake_case ids (shimmer_layout, progress_bar), so search
     * the layouts by the resource name, not the field name.
     */
    public static final int shimmerLayout = R.id.shimmer_layout;
    public static final int progressBar = R.id.progress_bar;
}
