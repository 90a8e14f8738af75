/*
 * Binds the router_screen layout, whose root is a RouterOverlayLayout, to typed fields for a back
 * button, a recycler list, a list container and a toolbar. inflate creates the tree, attaches it
 * if asked and hands it to bind. bind looks up each child by ID and throws on the first one that
 * is missing. The root is stored twice, as rootView and as routerOverlay.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class RouterScreenBinding implements ViewBinding {

    private final RouterOverlayLayout rootView;

    public final RecyclerView recyclerView;

    public final Button backButton;

    /**
     * The same object as rootView.
     */
    public final RouterOverlayLayout routerOverlay;

    public final LinearLayout listContainer;

    public final Toolbar toolbar;

    /**
     * Parameters come in a different order from the field declarations, with back before list, and
     * bind must follow this order.
     */
    private RouterScreenBinding(
            RouterOverlayLayout rootView, Button backButton,
            RecyclerView recyclerView, LinearLayout listContainer,
            RouterOverlayLayout routerOverlay, Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.routerOverlay = routerOverlay;
        this.listContainer = listContainer;
        this.toolbar = toolbar;
    }

    @Override
    public RouterOverlayLayout getRoot() {
        return rootView;
    }

    public static RouterScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.router_screen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RouterScreenBinding bind(View view) {
        int id;
        Button back = ViewBindings.findChildViewById(view, id = R.id.backButton);
        if (back == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        RecyclerView list = ViewBindings.findChildViewById(view, id = R.id.recyclerView);
        if (list == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        LinearLayout container = ViewBindings.findChildViewById(view, id = R.id.listContainer);
        if (container == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The cast needs the inflated root to be a RouterOverlayLayout, or it throws
        // ClassCastException.
        RouterOverlayLayout root = (RouterOverlayLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id = R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // root is passed both as rootView and as routerOverlay.
        return new RouterScreenBinding(root, back, list, container, root, toolbar);
    }
}
