package home;

import uz.korzinka.go.R;

/**
 * Drawable ids of the home screen's navigation bar: the QR button's shape and the "more" tab's
 * icon with and without its badge. Not final, so readers fetch the value at runtime.
 */
public abstract class IconIds {
    public static int qrButtonShape = R.drawable.home_qr_button_shape;
    public static int badgeIcon = R.drawable.home_more_icon;
    public static int badgeCountIcon = R.drawable.home_more_icon_badge;
}
