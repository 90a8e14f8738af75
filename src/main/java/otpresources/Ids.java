package otpresources;

import uz.korzinka.go.R;

/** Views of layout otp_screen that otp4.OtpScreenBinding names under otpresources. */
public final class Ids {
    private Ids() {
    }

    public static final int progressIndicator = R.id.included;
    public static final int subtitleText = R.id.titleText;
    public static final int otpCodeView = R.id.otpView;
    public static final int resendText = R.id.subtitleText;
    public static final int toolbar = R.id.toolbar;
}
