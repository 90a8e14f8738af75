/*
 * Binds a LinearLayout holding an ImageView and a NorviTecView, and exposes them as fields.
 * inflate creates the view from Layouts.norviTec and hands it to bind. bind checks icon and then
 * norviTec before building the binding. One LinearLayout instance serves as both root and layout.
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
import uz.korzinka.go.ui.view.card.NorviTecView;

public final class NorviTecBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView icon;
    public final LinearLayout layout;
    public final NorviTecView norviTec;

    /**
     * The parameter order here is root, icon, layout, norviTec, so callers must pass the shared
     * LinearLayout in both the first and third positions.
     */
    private NorviTecBinding(LinearLayout root, ImageView icon, LinearLayout layout, NorviTecView norviTec) {
        this.root = root;
        this.icon = icon;
        this.layout = layout;
        this.norviTec = norviTec;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * id tracks the current lookup so the error names the missing view: icon first, then
     * norviTec.
     */
    public static NorviTecBinding bind(View view) {
        int id = ViewIds.icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            // Cast before norviTec is looked up, so a non-LinearLayout root fails with
            // ClassCastException even if norviTec is missing.
            LinearLayout rootLayout = (LinearLayout) view;
            id = ViewIds.norviTec;
            NorviTecView cardView = (NorviTecView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                // rootLayout is passed twice: once as the root returned by getRoot and once as the
                // public layout field.
                return new NorviTecBinding(rootLayout, iconView, rootLayout, cardView);
            }
        }

        // Reached when either lookup returns null. For example, with icon present and norviTec
        // absent, id holds ViewIds.norviTec, and the message names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static NorviTecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root that bind
        // expects. Attaching happens below only on request and needs a non-null parent then.
        View view = inflater.inflate(Layouts.norviTec, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
