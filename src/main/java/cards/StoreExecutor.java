package cards;

import uz.korzinka.go.R;

/** Layout of the extended payment account card view. */
public final class StoreExecutor {
    public static final int view_extended_selriren_card = R.layout.view_extended_selriren_card;

    private StoreExecutor() {
    }
}
