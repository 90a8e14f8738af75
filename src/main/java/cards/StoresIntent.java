package cards;

import uz.korzinka.go.R;

/** Drawables of the extended payment account card view. */
public final class StoresIntent {
    public static final int status_icon = R.drawable.card_status_icon;

    private StoresIntent() {
    }
}
