/*
 * View binding for a form layout. Its FrameLayout root holds a toolbar, tabs, a title, a submit
 * button, six text inputs, a router overlay and a nested layout wrapped in a LottieBinding.
 * inflate inflates without attaching, optionally adds the root to parent, then calls bind. bind
 * looks up each required child in a fixed order inside a labeled block. The first missing one
 * breaks out with id still set, and that id is turned into its resource name for the exception
 * message.
 */
package app.ui.bindings;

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

import com.google.android.material.tabs.TabLayout;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * Every public field is set once in the constructor. container refers to the same object as the
 * root.
 */
public final class FormScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInput phoneInput;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInput emailInput;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final LottieBinding contentLayout;

    @NonNull
    public final TextInput nameInput;

    @NonNull
    public final TextInput surnameInput;

    @NonNull
    public final TextInput birthInput;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RouterOverlayLayout routerOverlay;

    @NonNull
    public final TextInput searchInput;

    @NonNull
    public final Toolbar toolbar;

    private FormScreenBinding(@NonNull FrameLayout rootView, @NonNull Button submitButton,
            @NonNull TextInput phoneInput, @NonNull TextView titleText,
            @NonNull TextInput emailInput, @NonNull TabLayout tabs,
            @NonNull LottieBinding contentLayout, @NonNull TextInput nameInput,
            @NonNull TextInput surnameInput, @NonNull TextInput birthInput,
            @NonNull FrameLayout container, @NonNull RouterOverlayLayout routerOverlay,
            @NonNull TextInput searchInput, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.tabs = tabs;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.surnameInput = surnameInput;
        this.birthInput = birthInput;
        this.container = container;
        this.routerOverlay = routerOverlay;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated layout, not parent. The root is then
        // attached by hand below.
        View root = inflater.inflate(formresources.Layouts.form_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break, the code below the block can then
        // tell which view was missing.
        int id;
        missingId: {
            id = formresources.Ids.submitButton;
            // findChildViewById returns null when no view under rootView has this id. Its generic
            // result is cast to the declared type, so a view of another type throws
            // ClassCastException.
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = formresources.Ids.phoneInput;
            TextInput phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = formresources.Ids.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = formresources.Ids.emailInput;
            TextInput emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = formresources.Ids.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = formresources.Ids.contentLayout;
            // The found view is handed to LottieBinding.bind, so the field keeps that nested
            // binding rather than the view.
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            LottieBinding binding_contentLayout = LottieBinding.bind(contentLayout);

            id = formresources.Ids.nameInput;
            TextInput nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = formresources.Ids.surnameInput;
            TextInput surnameInput = ViewBindings.findChildViewById(rootView, id);
            if (surnameInput == null) {
                break missingId;
            }

            id = formresources.Ids.birthInput;
            TextInput birthInput = ViewBindings.findChildViewById(rootView, id);
            if (birthInput == null) {
                break missingId;
            }

            // The container is the root view itself
            FrameLayout container = (FrameLayout) rootView;

            // The cast for container above runs before this lookup, so a root that is not a
            // FrameLayout fails before any later missing view is reported.
            id = formresources.Ids.routerOverlay;
            RouterOverlayLayout routerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (routerOverlay == null) {
                break missingId;
            }

            id = formresources.Ids.searchInput;
            TextInput searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = formresources.Ids.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup found a view.
            return new FormScreenBinding((FrameLayout) rootView, submitButton, phoneInput,
                    titleText, emailInput, tabs, binding_contentLayout, nameInput, surnameInput,
                    birthInput, container, routerOverlay, searchInput, toolbar);
        }
        // Worked case: if submitButton and phoneInput are found but titleText is absent, id still
        // equals Ids.titleText here. The message then names that entry in Android's
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException naming the view is thrown instead of returning a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
