/*
 * Holds one R.layout id per field under a camel-case local name; some read a differently named
 * file, such as otpScreen for otp_code_screen.
 */
package res;

import uz.korzinka.go.R;

/** Layout resources that the view bindings name under Layouts. */
public final class Layouts {
    private Layouts() {
    }

    public static final int buttonLayout = R.layout.button_layout;
    public static final int formScreen = R.layout.form_screen;
    public static final int homeLayout = R.layout.home_layout;
    public static final int norviTecLayout = R.layout.norvi_tec_layout;
    public static final int otpScreen = R.layout.otp_code_screen;
    public static final int pinCode = R.layout.pin_code;
    public static final int progressButtons = R.layout.progress_buttons;
    /**
     * Points to recycler_layout, while Layout.recycler_layout points to recycler_view_layout, so
     * the two similar names pick different files.
     */
    public static final int recyclerLayout = R.layout.recycler_layout;
    public static final int routerView = R.layout.router_view;
    public static final int settings = R.layout.settings;
    public static final int statsLayout = R.layout.stats_layout;
    /**
     * tordaRo and tordaRoLayout are two layouts, torda_ro and torda_ro_layout.
     */
    public static final int tordaRo = R.layout.torda_ro;
    public static final int tordaRoLayout = R.layout.torda_ro_layout;
}
