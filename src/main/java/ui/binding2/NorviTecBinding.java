/*
 * Gives typed access to the norvi_tec_card layout. inflate builds it under an optional parent, and
 * bind resolves the three children by ID and fails on the first one that is absent.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.card.NorviTecView;

/**
 * Binding for the norviTec layout. The icon, the card and the logo are all required.
 */
public final class NorviTecBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView iconView;

    public final NorviTecView cardView;

    public final ImageView logoView;

    private NorviTecBinding(
            LinearLayout rootView, ImageView iconView,
            NorviTecView cardView, ImageView logoView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.cardView = cardView;
        this.logoView = logoView;
    }

    /**
     * Lookups run in the order icon, card, logo; id keeps the ID just tried, so the exception
     * names the missing view.
     */
    public static NorviTecBinding bind(View view) {
        int id;
        ImageView icon = ViewBindings.findChildViewById(view, id = R.id.iconView);
        if (icon == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        NorviTecView card = ViewBindings.findChildViewById(view, id = R.id.cardView);
        if (card == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        ImageView logo = ViewBindings.findChildViewById(view, id = R.id.logoView);
        if (logo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The cast requires the layout root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new NorviTecBinding((LinearLayout) view, icon, card, logo);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NorviTecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the parent only supplies layout params; the view is added
        // by hand when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.norvi_tec_card, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
