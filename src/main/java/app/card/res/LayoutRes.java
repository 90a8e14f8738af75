package app.card.res;

import uz.korzinka.go.R;

/** Layouts of the loyalty card settings bindings. */
public final class LayoutRes {
    public static final int norviTec = R.layout.card_background_item;
    public static final int cardSettings = R.layout.card_settings;
    public static final int tordaRo = R.layout.torda_ro;
}
