/*
 * Copies four R.dimen values into static fields at class initialisation; the fields are not final,
 * so they can be reassigned.
 */
package app.res.values;

import uz.korzinka.go.R;

public abstract class DimensionValues {
   public static int spacingSmall = R.dimen.spacing_small;
   public static int spacingMedium = R.dimen.spacing_medium;
   public static int spacingLarge = R.dimen.spacing_large;
   public static int radiusSmall = R.dimen.radius_small;
}
