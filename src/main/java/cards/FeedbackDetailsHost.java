/*
 * Aliases the view id resources of the extended payment account card view under short snake_case
 * names; every field holds an R.id value, not a view.
 */
package cards;

import uz.korzinka.go.R;

/** View ids of the extended payment account card view. */
public final class FeedbackDetailsHost {
    public static final int content_layout = R.id.cards_content_layout;
    public static final int badge_layer = R.id.cards_badge_layer;
    public static final int title_text = R.id.cards_title_text;
    public static final int rows_layer = R.id.cards_rows_layer;
    public static final int first_row = R.id.cards_first_row;
    public static final int second_row = R.id.cards_second_row;
    public static final int action_button = R.id.cards_action_button;
    public static final int left_frame = R.id.cards_left_frame;
    public static final int right_frame = R.id.cards_right_frame;
    public static final int footer_frame = R.id.cards_footer_frame;
    public static final int status_text = R.id.cards_status_text;
    public static final int card_view = R.id.cards_card_view;
    public static final int spacer = R.id.cards_spacer;

    /**
     * Private constructor keeps the class a constant holder without instances.
     */
    private FeedbackDetailsHost() {
    }
}
