/*
 * Binds the recovery_form layout to typed fields, so screen code can reach its inputs, labels,
 * button, scroll view, toolbar and nested Lottie content without repeated lookups. inflate builds
 * the view detached, attaches it if asked, then delegates to bind. bind looks up every required
 * child by ID, throws on the first one that is missing, and passes them to the private
 * constructor. The root FrameLayout fills both rootView and container.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import ui.binding.LottieBinding;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class FormScreenBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as container.
     */
    private final FrameLayout rootView;

    public final TextInput confirmInput;

    public final TextInput codeInput;

    /**
     * Binding for the included content layout, made by LottieBinding.bind from the child with ID
     * content.
     */
    public final LottieBinding contentBinding;

    public final FrameLayout container;

    public final TextInput emailInput;

    public final TextInput firstInput;

    public final TextInput passwordInput;

    public final Button submitButton;

    public final NestedScrollView scrollView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final Toolbar toolbar;

    public final TextInput secondInput;

    /**
     * Parameter order differs from field order. Several adjacent parameters share the TextInput
     * type, so bind must pass arguments in exactly this order; a swap would still compile and
     * silently mislabel the inputs.
     */
    private FormScreenBinding(
            FrameLayout rootView, TextInput firstInput, TextInput secondInput,
            TextView titleView, Button submitButton, TextView subtitleView,
            NestedScrollView scrollView, LottieBinding contentBinding,
            FrameLayout container, TextInput emailInput, TextInput passwordInput,
            TextInput confirmInput, TextInput codeInput, Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.confirmInput = confirmInput;
        this.codeInput = codeInput;
        this.contentBinding = contentBinding;
        this.container = container;
        this.emailInput = emailInput;
        this.firstInput = firstInput;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.secondInput = secondInput;
    }

    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params. When
        // attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.recovery_form, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FormScreenBinding bind(View view) {
        // id keeps the ID tried last, so each exception message names the exact view that was
        // absent.
        int id;
        TextInput first = ViewBindings.findChildViewById(view, id = R.id.firstInput);
        // getResourceName turns the numeric ID into its resource name for the message, and binding
        // stops at the first missing view.
        if (first == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        TextInput second = ViewBindings.findChildViewById(view, id = R.id.secondInput);
        if (second == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        TextView title = ViewBindings.findChildViewById(view, id = R.id.titleView);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        Button button = ViewBindings.findChildViewById(view, id = R.id.submitButton);
        if (button == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        TextView subtitle = ViewBindings.findChildViewById(view, id = R.id.subtitleView);
        if (subtitle == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        NestedScrollView scroll = ViewBindings.findChildViewById(view, id = R.id.scrollView);
        if (scroll == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The content child is read as a plain View and handed to LottieBinding.bind, which
        // resolves that layout's own children.
        View contentRoot = ViewBindings.findChildViewById(view, id = R.id.content);
        if (contentRoot == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        LottieBinding content = LottieBinding.bind(contentRoot);

        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        FrameLayout root = (FrameLayout) view;
        TextInput workEmail = ViewBindings.findChildViewById(view, id = R.id.emailInput);
        if (workEmail == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        TextInput workPassword = ViewBindings.findChildViewById(view, id = R.id.passwordInput);
        if (workPassword == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        TextInput workConfirm = ViewBindings.findChildViewById(view, id = R.id.confirmInput);
        if (workConfirm == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        TextInput workCode = ViewBindings.findChildViewById(view, id = R.id.codeInput);
        if (workCode == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        Toolbar toolbar = ViewBindings.findChildViewById(view, id = R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // root is passed twice, once as rootView and once as container, matching the constructor's
        // parameter order.
        return new FormScreenBinding(root, first, second, title, button, subtitle, scroll, content, root, workEmail, workPassword, workConfirm, workCode, toolbar);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
