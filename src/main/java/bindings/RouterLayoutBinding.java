/*
 * Binds the views of router_layout to typed fields. inflate builds the view tree without attaching
 * it, adds it to the parent only on request, and hands the root to bind. bind finds each required
 * child by id in a fixed order, wraps the bottom bar in its own LottieBinding, and reuses the root
 * as the content container. The first id with no matching view stops the lookups and becomes a
 * NullPointerException naming that resource, so a binding is returned only when every view exists.
 */
package bindings;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uz.korzinka.go.R;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouterLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to FrameLayout, so the layout root must be
     * one.
     */
    private final FrameLayout rootView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Not filled by a child lookup: bind stores the root view here, so it is the same object
     * getRoot returns.
     */
    public final FrameLayout contentContainer;

    public final LinearLayout formLayout;

    public final TextInput phoneInput;

    public final TextView hintView;

    public final TextView descriptionView;

    public final Button submitButton;

    /**
     * Nested binding built from the bottom bar view, kept in place of the view itself.
     */
    public final LottieBinding bottomBar;

    public final TextInput codeInput;

    public final RouterOverlayLayout routerOverlay;

    public final Toolbar toolbar;

    public final TextView footerView;

    private RouterLayoutBinding(FrameLayout rootView,
            TextView titleView,
            TextView subtitleView,
            FrameLayout contentContainer,
            LinearLayout formLayout,
            TextInput phoneInput,
            TextView hintView,
            TextView descriptionView,
            Button submitButton,
            LottieBinding bottomBar,
            TextInput codeInput,
            RouterOverlayLayout routerOverlay,
            Toolbar toolbar,
            TextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentContainer = contentContainer;
        this.formLayout = formLayout;
        this.phoneInput = phoneInput;
        this.hintView = hintView;
        this.descriptionView = descriptionView;
        this.submitButton = submitButton;
        this.bottomBar = bottomBar;
        this.codeInput = codeInput;
        this.routerOverlay = routerOverlay;
        this.toolbar = toolbar;
        this.footerView = footerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RouterLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent but is told not to attach, so it returns the new root
        // rather than the parent. The root is then added by hand. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.router_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RouterLayoutBinding bind(View rootView) {
        // leaves the block with the id of the first missing view
        int id;
        missingId: {
            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Taken from the root with no lookup and no change to id. A root that is not a
            // FrameLayout therefore throws ClassCastException here, not the missing-view error.
            FrameLayout contentContainer = (FrameLayout) rootView;

            id = R.id.formLayout;
            LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            TextInput phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.description;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            // Found as a plain View and then handed to LottieBinding.bind. A missing bottom bar is
            // reported here, before that bind runs.
            View bottomBarView = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingId;
            }
            LottieBinding bottomBar = LottieBinding.bind(bottomBarView);

            id = R.id.codeInput;
            TextInput codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.routerOverlay;
            RouterOverlayLayout routerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (routerOverlay == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.footer;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The root is passed twice, once as the
            // root and once as the content container.
            return new RouterLayoutBinding((FrameLayout) rootView, titleView, subtitleView, contentContainer, formLayout, phoneInput, hintView, descriptionView, submitButton, bottomBar, codeInput, routerOverlay, toolbar, footerView);
        }
        // Runs only after a break. For example, if the layout has a title but no subtitle, id is
        // R.id.subtitle here, and getResourceName turns it into the full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
