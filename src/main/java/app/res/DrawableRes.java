package app.res;

/**
 * Holds a single drawable id; the field is mutable, so every reader sees any reassignment.
 */
public abstract class DrawableRes {
   public static int drawablePrimary = 2131231280;
}
