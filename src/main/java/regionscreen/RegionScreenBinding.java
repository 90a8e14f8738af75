/*
 * Binds the region screen's toolbar and list under a LinearLayout root. inflate inflates the
 * layout detached and attaches it by hand, then bind looks up the toolbar first and the list
 * second.
 */
package regionscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/** The region selection screen: its toolbar and the list of regions. */
public final class RegionScreenBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    private RegionScreenBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public static RegionScreenBinding bind(View view) {
        // i is updated before each lookup, so the exception names the toolbar when it is absent
        // and the list otherwise.
        int i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
        if (toolbar != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                // Casting the root to LinearLayout throws a ClassCastException for any other root
                // type.
                return new RegionScreenBinding((LinearLayout) view, toolbar, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RegionScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.region_screen, parent, false);
        // With attachToParent true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
