package uikit;

import uz.korzinka.go.R;

/**
 * Drawable ids of the PIN keyboard keys. Not final, so readers fetch the value at runtime.
 */
public abstract class StoreExecutor {
    public static int backIcon = R.drawable.uikit_pin_back;
    public static int biometricIcon = R.drawable.uikit_pin_biometric;
}
