/*
 * Binds the otp_screen layout. inflate creates the view tree and adds it to the parent if asked,
 * then bind looks up the content include, title, OTP code view, subtitle and toolbar by ID. Each
 * lookup throws a NullPointerException naming the missing resource, so a layout lacking any of
 * them cannot produce a binding.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import ui.binding.LottieBinding;
import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class OtpScreenBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Made from the child with ID content through LottieBinding.bind.
     */
    public final LottieBinding contentBinding;

    /**
     * The same FrameLayout as rootView.
     */
    public final FrameLayout container;

    public final TextView titleView;

    public final OtpCodeView otpView;

    public final TextView subtitleView;

    public final Toolbar toolbar;

    private OtpScreenBinding(
            FrameLayout rootView, LottieBinding contentBinding,
            FrameLayout container, TextView titleView,
            OtpCodeView otpView, TextView subtitleView,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.container = container;
        this.titleView = titleView;
        this.otpView = otpView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

    public static OtpScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.otp_screen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static OtpScreenBinding bind(View view) {
        int id;
        // The content include is resolved first, and LottieBinding.bind then checks its own
        // children before any other lookup runs.
        View contentRoot = ViewBindings.findChildViewById(view, id = R.id.content);
        if (contentRoot == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        LottieBinding content = LottieBinding.bind(contentRoot);

        // The cast fails with ClassCastException if the layout root is not a FrameLayout.
        FrameLayout root = (FrameLayout) view;
        // This layout uses the IDs otpTitleView and otpSubtitleView, not the titleView and
        // subtitleView IDs used by the recovery form.
        TextView title = ViewBindings.findChildViewById(view, id = R.id.otpTitleView);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        OtpCodeView otp = ViewBindings.findChildViewById(view, id = R.id.otpView);
        if (otp == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        TextView subtitle = ViewBindings.findChildViewById(view, id = R.id.otpSubtitleView);
        if (subtitle == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        Toolbar toolbar = ViewBindings.findChildViewById(view, id = R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // root fills both rootView and container.
        return new OtpScreenBinding(root, content, root, title, otp, subtitle, toolbar);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
