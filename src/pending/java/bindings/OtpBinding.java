/*
 * Binds the views of LayoutIds.otpLayout to typed fields, using ids from app.resources2 instead of
 * R. bind treats the root as the content container. It then looks up the bottom bar, title, code
 * view, resend text and toolbar in that order. The first missing one ends the lookups and becomes
 * a NullPointerException naming its resource.
 */
package bindings;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtpBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The root view itself, stored a second time. No lookup fills this field.
     */
    public final FrameLayout contentContainer;

    public final LottieBinding bottomBar;

    public final TextView titleView;

    public final OtpCodeView otpView;

    public final TextView resendView;

    public final Toolbar toolbar;

    private OtpBinding(FrameLayout rootView,
            FrameLayout contentContainer,
            LottieBinding bottomBar,
            TextView titleView,
            OtpCodeView otpView,
            TextView resendView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.bottomBar = bottomBar;
        this.titleView = titleView;
        this.otpView = otpView;
        this.resendView = resendView;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OtpBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the call returns the new root, then attaches it only on request.
        // With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.otpLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OtpBinding bind(View rootView) {
        // leaves the block with the id of the first missing view
        int id;
        missingId: {
            // Cast before any id is set, so a root that is not a FrameLayout throws
            // ClassCastException instead of the missing-view error.
            FrameLayout contentContainer = (FrameLayout) rootView;
            id = ViewIds.bottomBar;
            View bottomBarView = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingId;
            }
            // The found view is wrapped in its own binding. OtpBinding keeps that wrapper, not the
            // raw view.
            LottieBinding bottomBar = LottieBinding.bind(bottomBarView);

            id = ViewIds.otpTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.otpCode;
            OtpCodeView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = ViewIds.resend;
            TextView resendView = ViewBindings.findChildViewById(rootView, id);
            if (resendView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new OtpBinding((FrameLayout) rootView, contentContainer, bottomBar, titleView, otpView, resendView, toolbar);
        }
        // id still holds the lookup that broke out. If, say, the resend view is absent, the
        // message names the resource behind ViewIds.resend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
