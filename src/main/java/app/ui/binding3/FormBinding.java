/*
 * Binds the R.layout.form_frame layout, a FrameLayout root holding three text inputs, a section, a
 * submit button and a toolbar. inflate inflates the layout, optionally adds it to parent, and
 * delegates to bind. bind looks up each required child by id and wraps the section view in a
 * LottieBinding. It returns a binding only when every child is present; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;
import ui.binding.LottieBinding;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class FormBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextInput emailInput;

    @NonNull
    public final TextInput nameInput;

    @NonNull
    public final LottieBinding section;

    @NonNull
    public final TextInput phoneInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor parameters follow the order bind supplies them in, not the order the fields
     * are declared in, so the arguments must be kept aligned with the call in bind.
     */
    private FormBinding(@NonNull FrameLayout rootView, @NonNull TextInput nameInput,
            @NonNull FrameLayout container, @NonNull LottieBinding section,
            @NonNull TextInput phoneInput, @NonNull Button submitButton,
            @NonNull TextInput emailInput, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.container = container;
        this.section = section;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so the inflated root is what bind receives. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.form_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Leaves the block as soon as a required child view is missing and reports its id.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still holds the id that failed.
            // Lookups run in the order name, section, phone, submit, email, toolbar, so only the
            // first missing view is reported.
            id = R.id.name_input;
            TextInput nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            // container is the root itself cast to FrameLayout, not a child lookup. A root of
            // another type fails here with a ClassCastException before the remaining lookups run.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.section;
            View section = ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }
            // The section child is exposed as a nested LottieBinding built from that view rather
            // than as a raw View.
            LottieBinding sectionBinding = LottieBinding.bind(section);

            id = R.id.phone_input;
            TextInput phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.email_input;
            TextInput emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. rootView is passed twice, once as the
            // root and once as container.
            return new FormBinding((FrameLayout) rootView, nameInput, container, sectionBinding,
                    phoneInput, submitButton, emailInput, toolbar);
        }
        // For example, if the phone input is absent, id still holds R.id.phone_input when the
        // block breaks. getResourceName turns that number into its package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
