package app.res.colors;

import uz.korzinka.go.R;

/** Colours of the catalog's category chips: selected (white on red) and not (background on primary). */
public abstract class ColorValues {
   public static int red = R.color.catalog_chip_selected;
   public static int colorPrimary = R.color.catalog_chip;
   public static int white = R.color.white;
   public static int backgroundColor = R.color.catalog_chip_text;
}
