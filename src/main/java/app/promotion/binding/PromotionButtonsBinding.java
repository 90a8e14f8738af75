/*
 * View binding for a LinearLayout row holding a primary and a secondary ExtendedButton. inflate
 * builds the layout, optionally adds it to the parent, and passes the root to bind. bind resolves
 * both buttons and throws as soon as one is absent. The root also serves as buttonsLayout, so both
 * fields refer to the same view.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ids.StyleIds;
import app.res.ids.ViewIds;

import uz.korzinka.go.ui.view.button.ExtendedButton;

public final class PromotionButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final ExtendedButton primaryButton;
    @NonNull
    public final ExtendedButton secondaryButton;

    private PromotionButtonsBinding(@NonNull LinearLayout root, @NonNull ExtendedButton primaryButton, @NonNull ExtendedButton secondaryButton, @NonNull LinearLayout buttonsLayout) {
        this.rootView = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonsLayout = buttonsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PromotionButtonsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so attachToParent true needs a non-null parent,
        // or addView throws NullPointerException.
        View view = layoutInflater.inflate(StyleIds.promotionButtons, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PromotionButtonsBinding bind(@NonNull View rootView) {
        // i always holds the ID being searched, so when a lookup returns null the throw below
        // names exactly that view. The primary button is checked first, so if both buttons are
        // missing, only the primary's name is reported.
        int i = ViewIds.primaryButton;
        ExtendedButton primaryButton = ViewBindings.findChildViewById(rootView, i);
        if (primaryButton != null) {
            i = ViewIds.secondaryButton;
            ExtendedButton secondaryButton = ViewBindings.findChildViewById(rootView, i);
            if (secondaryButton != null) {
                // No lookup for the layout: it is the root view, cast to LinearLayout, and the
                // cast throws ClassCastException for any other root type.
                LinearLayout buttonsLayout = (LinearLayout) rootView;
                return new PromotionButtonsBinding((LinearLayout) rootView, primaryButton, secondaryButton, buttonsLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
