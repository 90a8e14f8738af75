/*
 * Ties the category chip layout to its icon, arrow and title views. inflate creates the layout and
 * hands it to bind. bind casts the root to LinearLayout and casts each child that find returns to
 * its widget type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/** Binding for the category_item layout: the special catalog's category chip (app/ui/home/CategoryAdapter.kt); every view is required. */
public final class CategoryItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView iconView;
    public final ImageView arrowView;
    public final TextView titleView;

    private CategoryItemBinding(LinearLayout rootView, ImageView iconView, ImageView arrowView, TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.category_item, parent, false);
        // The view is inflated unattached so it gets the parent's layout params, then added only
        // when asked. A true flag needs a non-null parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CategoryItemBinding bind(View view) {
        return new CategoryItemBinding((LinearLayout) view, (ImageView) find(view, R.id.category_icon), (ImageView) find(view, R.id.category_arrow), (TextView) find(view, R.id.category_title));
    }

    /**
     * Returns the child with that id, or throws a NullPointerException carrying the id's resource
     * name. So a layout missing any of the three views fails at bind time, not on first use.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
