package icons;

import uz.korzinka.go.R;

/** Icon drawables. Not final, so readers fetch the value at runtime. */
public abstract class DrawableRes {
    public static int qrCodeImage = R.drawable.ic_qr_code;
}
