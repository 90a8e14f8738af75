/*
 * Holds one R.layout id per field under a local name, mixing upper-case and camel-case names;
 * several names differ from their layout files.
 */
package res;

import uz.korzinka.go.R;

/** Layout resources that the view bindings name under LayoutIds. */
public final class LayoutIds {
    /**
     * The private constructor keeps other classes from making instances.
     */
    private LayoutIds() {
    }

    public static final int PROMOTION_BANNER = R.layout.promotion_banner;
    public static final int ROUTER = R.layout.router;
    /**
     * Same layout as Layout.stack_router, so both names inflate one file.
     */
    public static final int STACK_ROUTER = R.layout.stack_router;
    public static final int bottomSheet = R.layout.bottom_sheet;
    /**
     * Named button but points to the action_button layout.
     */
    public static final int button = R.layout.action_button;
    public static final int constraintButtons = R.layout.constraint_buttons;
    public static final int counterCard = R.layout.counter_card;
    public static final int mainContainer = R.layout.main_container;
    public static final int profileHeader = R.layout.profile_header;
    public static final int promotionCard = R.layout.promotion_card;
    public static final int promotionList = R.layout.promotion_list;
    public static final int promotionOverview = R.layout.promotion_overview;
    public static final int singleButton = R.layout.single_button;
}
