package uikit;

import uz.korzinka.go.R;

/**
 * Dimension ids of the PIN keyboard. Not final, so readers fetch the value at runtime.
 */
public abstract class FeedbackDetailsHost {
    public static int keyPadding = R.dimen.uikit_pin_key_padding;
}
