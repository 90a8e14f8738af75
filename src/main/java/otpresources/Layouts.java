package otpresources;

import uz.korzinka.go.R;

/** Layouts that otp4.OtpScreenBinding names under otpresources. */
public final class Layouts {
    private Layouts() {
    }

    public static final int otp_screen = R.layout.otp_screen;
}
