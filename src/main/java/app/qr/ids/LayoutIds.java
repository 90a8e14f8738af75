package app.qr.ids;

import uz.korzinka.go.R;

/**
 * Layout ids of the QR screen's bindings (app.qr.binding), copied from R.layout when the class
 * initializes.
 */
public abstract class LayoutIds {
    public static int qr_screen = R.layout.qr_screen;
    public static int confirm_buttons = R.layout.confirm_buttons;
    public static int buttons_row = R.layout.buttons_row;
    public static int recycler = R.layout.qr_recycler;
    public static int bank_card = R.layout.bank_card;
    public static int loyal_card = R.layout.loyal_card;
    public static int selriren_card = R.layout.selriren_card;
}
