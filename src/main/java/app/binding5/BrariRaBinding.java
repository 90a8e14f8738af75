/*
 * Binds a LinearLayout that holds an ImageView and a BrariRaView, and keeps typed references to
 * both for callers. inflate creates the view from Layouts.brariRa and delegates to bind. bind
 * validates the children before the binding is built, so every public field is non-null once
 * construction succeeds.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cards.Layouts;
import cards.ViewIds;
import uz.korzinka.go.ui.view.card.BrariRaView;

/**
 * View binding for the Selriren card layout. The root and layout are the same LinearLayout.
 */
public final class BrariRaBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView icon;
    public final LinearLayout layout;
    public final BrariRaView brariRa;

    /**
     * The parameter order (root, icon, brariRa, layout) differs from the field order. bind passes
     * the same LinearLayout for root and layout.
     */
    private BrariRaBinding(LinearLayout root, ImageView icon, BrariRaView brariRa, LinearLayout layout) {
        this.root = root;
        this.icon = icon;
        this.brariRa = brariRa;
        this.layout = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks icon, then brariRa. id names whichever lookup failed.
     */
    public static BrariRaBinding bind(View view) {
        int id = ViewIds.icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = ViewIds.brariRa;
            BrariRaView cardView = (BrariRaView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                // The cast comes only after both children are found. A root that is not a
                // LinearLayout and also lacks a child fails with the NullPointerException below,
                // not a ClassCastException.
                LinearLayout rootLayout = (LinearLayout) view;
                return new BrariRaBinding(rootLayout, iconView, cardView, rootLayout);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static BrariRaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root itself, and parent only
        // provides layout params. A true attachToParent then requires a non-null parent for
        // addView.
        View view = inflater.inflate(Layouts.brariRa, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
