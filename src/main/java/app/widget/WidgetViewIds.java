package app.widget;

import uz.korzinka.go.R;

/** View ids of the home-screen widgets. Not final, so readers fetch the value at runtime. */
public abstract class WidgetViewIds {
    public static int backgroundId = R.id.widget_qr_background;
}
