package app.res.values;

/**
 * Non-final statics, so callers read the values at run time.
 */
public abstract class DimensionValues {
   public static int spacingSmall = 2131165773;
   public static int spacingMedium = 2131165774;
   public static int spacingLarge = 2131165775;
   public static int radiusSmall = 2131166029;
}
