package cards;

import uz.korzinka.go.R;

/** View ids the card order list's bindings (app.binding5) look up. */
public final class ViewIds {
    public static final int title = R.id.title;
    public static final int recyclerView = R.id.recyclerView;
    public static final int button = R.id.button;
    public static final int icon = R.id.icon;
    public static final int bankCard = R.id.bankCard;
    public static final int brariRa = R.id.brariRa;
    public static final int norviTec = R.id.norviTec;

    private ViewIds() {
    }
}
