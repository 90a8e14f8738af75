/*
 * Binds a layout whose FrameLayout root holds a NorviTecView and an ImageView. bind() looks both
 * up by id, card first, and inflate() inflates the layout before calling bind().
 */
package app.ui.binding11;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import res.Ids;
import res.Layouts;
import uz.korzinka.go.ui.view.card.NorviTecView;

public final class NorviTecBinding implements androidx.viewbinding.ViewBinding {

    private final FrameLayout root;
    
    public final NorviTecView cardView;
    
    public final ImageView icon;

    private NorviTecBinding(final FrameLayout root, final NorviTecView cardView, final ImageView icon) {
        this.root = root;
        this.cardView = cardView;
        this.icon = icon;
    }
    
    public static NorviTecBinding bind(final View view) {
        // id tracks the lookup in progress, so when the card view is missing the icon is never
        // searched and the error names the card's id.
        int id = Ids.norviTecView;
        final NorviTecView cardView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = Ids.norviTecIcon;
            final ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            // The root is cast to FrameLayout only after both children exist.
            if (icon != null) return new NorviTecBinding((FrameLayout) view, cardView, icon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    public static NorviTecBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layouts.norviTecLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
