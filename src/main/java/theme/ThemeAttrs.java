package theme;

import uz.korzinka.go.R;

/** Theme attributes that views resolve at runtime. Not final, so readers fetch the value at runtime. */
public abstract class ThemeAttrs {
    public static int rippleColor = R.attr.colorControlHighlight;
}
