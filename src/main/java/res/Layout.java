/*
 * Maps local names to layout resource ids from R; each field copies one R.layout value, and a name
 * here can differ from its layout file's name.
 */
package res;

import uz.korzinka.go.R;

/** Layout resources that the view bindings name under Layout. */
public final class Layout {
    private Layout() {
    }

    public static final int card_detail = R.layout.card_detail;
    public static final int detail_card = R.layout.detail_card;
    public static final int item_card = R.layout.item_card;
    /**
     * Points to loyal_card_choice, not to a layout named loyal_card.
     */
    public static final int loyal_card = R.layout.loyal_card_choice;
    public static final int main_screen = R.layout.main_screen;
    public static final int recycler_layout = R.layout.recycler_view_layout;
    public static final int stack_router = R.layout.stack_router;
    public static final int text_item = R.layout.text_item;
    public static final int shimmerItem = R.layout.shimmer_item;
}
