package overlays;

import uz.korzinka.go.R;

/**
 * Root view ids of the screens that the router overlay behaviors tell apart. Not final, so readers
 * fetch the value at runtime.
 */
public abstract class OverlayIds {
    public static int primary = R.id.overlays_primary;
    public static int secondary = R.id.overlays_secondary;
}
