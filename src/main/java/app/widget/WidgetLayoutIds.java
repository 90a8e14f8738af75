package app.widget;

import uz.korzinka.go.R;

/** Layouts of the home-screen widgets. Not final, so readers fetch the value at runtime. */
public abstract class WidgetLayoutIds {
    public static int qrWidget = R.layout.widget_qr;
}
