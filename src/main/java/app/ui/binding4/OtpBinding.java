/*
 * Binds the code-entry screen. inflate creates a FrameLayout, and bind finds, in order, a
 * container wrapped as a LottieBinding, a title text, an OtpCodeView, a subtitle text and a
 * toolbar. The first missing child ends binding with a NullPointerException naming its ID; on
 * success every field is non-null.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import commonres.CommonLayoutIds;
import commonres.CommonViewIds;
import ui.binding.LottieBinding;
import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class OtpBinding implements ViewBinding {
    public final LottieBinding codeContainer;
    public final OtpCodeView otpCodeView;
    private final FrameLayout rootLayout;
    public final FrameLayout root;
    public final TextView subtitleView;
    public final Toolbar toolbar;
    public final TextView titleView;

    private OtpBinding(FrameLayout rootLayout, FrameLayout root, LottieBinding codeContainer, TextView titleView, OtpCodeView otpCodeView, TextView subtitleView, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.root = root;
        this.codeContainer = codeContainer;
        this.titleView = titleView;
        this.otpCodeView = otpCodeView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

    public static OtpBinding bind(View rootView) {
        FrameLayout frameLayout = (FrameLayout) rootView;
        // The chain starts with the container, and id tracks the current lookup; for example, a
        // missing title text reports dialogId.
        int id = CommonViewIds.cardId;
        View containerView = ViewBindings.findChildViewById(rootView, id);
        if (containerView != null) {
            // Only this first child is wrapped in a nested binding; the rest are stored as the
            // views found.
            LottieBinding bind = LottieBinding.bind(containerView);
            id = CommonViewIds.dialogId;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = CommonViewIds.dividerId;
                OtpCodeView otpCodeView = (OtpCodeView) ViewBindings.findChildViewById(rootView, id);
                if (otpCodeView != null) {
                    id = CommonViewIds.headerId;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = CommonViewIds.lineId;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new OtpBinding(frameLayout, frameLayout, bind, textView, otpCodeView, textView2, toolbar);
                        }
                    }
                }
            }
        }
        // Every null branch falls through to this single throw, so the message is the only clue to
        // which child was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static OtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent before bind runs, so if bind then throws, the view stays
        // attached.
        View inflate = inflater.inflate(CommonLayoutIds.headerLayout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
