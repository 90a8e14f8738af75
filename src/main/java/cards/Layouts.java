package cards;

import uz.korzinka.go.R;

/** Layouts of the card order list (app.binding5): the list and its rows, one a card kind. */
public final class Layouts {
    public static final int cardList = R.layout.card_order_list;
    public static final int bankCard = R.layout.card_order_bank_card;
    public static final int brariRa = R.layout.card_order_brari_ra;
    public static final int norviTec = R.layout.card_order_norvi_tec;

    private Layouts() {
    }
}
