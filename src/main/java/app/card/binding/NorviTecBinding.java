/*
 * Wraps an inflated layout whose root is a NorviTecView; there are no child lookups, so bind only
 * rejects null and casts.
 */
package app.card.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import app.card.res.LayoutRes;
import uz.korzinka.go.ui.view.card.NorviTecView;

public final class NorviTecBinding implements ViewBinding {
    private final NorviTecView root;

    private NorviTecBinding(NorviTecView view) {
        this.root = view;
    }

    public static NorviTecBinding bind(View view) {
        if (view != null) {
            // A non-null view of any other type fails here with a ClassCastException.
            return new NorviTecBinding((NorviTecView) view);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Inflates with parent for layout params, then attaches only when attachToParent is true.
     */
    public static NorviTecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.norviTec, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public NorviTecView getRoot() {
        return this.root;
    }
}
