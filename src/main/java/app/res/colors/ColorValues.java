package app.res.colors;

import uz.korzinka.go.R;

/** Colours of the catalog's category chips: selected (red on white) and not (primary on background). */
public abstract class ColorValues {
   public static int red = R.color.red;
   public static int colorPrimary = R.color.colorPrimary;
   public static int white = R.color.white;
   public static int backgroundColor = R.color.otp_backgroundColor;
}
