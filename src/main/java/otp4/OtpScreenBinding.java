/*
 * View binding for a layout whose FrameLayout root doubles as contentContainer. The root holds a
 * progress indicator, a subtitle, a code entry view, a resend text and a toolbar. bind casts the
 * root first, then resolves each child in order inside a labeled block. The first missing view
 * breaks out with its id still set, and that id becomes the resource name in a
 * NullPointerException.
 */
package otp4;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class OtpScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LottieBinding progressIndicator;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final OtpCodeView otpCodeView;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final Toolbar toolbar;

    private OtpScreenBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull LottieBinding progressIndicator,
            @NonNull TextView subtitleText, @NonNull OtpCodeView otpCodeView,
            @NonNull TextView resendText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.progressIndicator = progressIndicator;
        this.subtitleText = subtitleText;
        this.otpCodeView = otpCodeView;
        this.resendText = resendText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtpScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated layout rather than parent. The root is
        // attached by hand below.
        View root = inflater.inflate(otpresources.Layouts.otp_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtpScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the block can name the missing
        // view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException before any missing child is reported.
            FrameLayout contentContainer = (FrameLayout) rootView;
            id = otpresources.Ids.progressIndicator;
            // Looked up as a plain View and then wrapped by LottieBinding.bind, so the field holds
            // the nested binding.
            View progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            LottieBinding binding_progressIndicator = LottieBinding.bind(progressIndicator);

            id = otpresources.Ids.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = otpresources.Ids.otpCodeView;
            OtpCodeView otpCodeView = ViewBindings.findChildViewById(rootView, id);
            if (otpCodeView == null) {
                break missingId;
            }

            id = otpresources.Ids.resendText;
            TextView resendText = ViewBindings.findChildViewById(rootView, id);
            if (resendText == null) {
                break missingId;
            }

            id = otpresources.Ids.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view.
            return new OtpScreenBinding((FrameLayout) rootView, contentContainer,
                    binding_progressIndicator, subtitleText, otpCodeView, resendText, toolbar);
        }
        // Worked case: if progressIndicator and subtitleText are found but otpCodeView is absent,
        // id equals Ids.otpCodeView here, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
