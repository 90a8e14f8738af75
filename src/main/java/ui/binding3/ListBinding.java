/*
 * Binds a CoordinatorLayout screen holding a nested footer binding under the header id, a
 * RecyclerView, a SwipeRefreshLayout and a Toolbar, with the root doubling as the coordinator
 * field. bind walks the children in that order, hands the header's contents to FooterBinding.bind,
 * and reports the first absent view by resource name. inflate builds the list layout detached,
 * optionally attaches it, and then binds it.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uz.korzinka.go.ui.view.toolbar.Toolbar;

import resources.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {
    public final FooterBinding header;
    public final CoordinatorLayout coordinator;
    public final RecyclerView list;
    public final SwipeRefreshLayout refresh;
    public final Toolbar toolbar;
    private final CoordinatorLayout root;

    private ListBinding(CoordinatorLayout root, FooterBinding header, CoordinatorLayout coordinator, RecyclerView list, SwipeRefreshLayout refresh, Toolbar toolbar) {
        this.root = root;
        this.header = header;
        this.coordinator = coordinator;
        this.list = list;
        this.refresh = refresh;
        this.toolbar = toolbar;
    }

    public static ListBinding bind(View view) {
        int id = ViewIds.headerId;
        // Only the header's presence is checked here; FooterBinding.bind then throws its own error
        // if the header lacks its button, before any later lookup.
        View view2 = ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
            FooterBinding footerBinding = FooterBinding.bind(view2);
            // The root cast happens once the header is bound, so a root that is not a
            // CoordinatorLayout throws ClassCastException before the list, refresh and toolbar are
            // checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            id = ViewIds.listId;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ViewIds.refreshId;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    id = ViewIds.toolbarId;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        return new ListBinding(coordinatorLayout, footerBinding, coordinatorLayout, recyclerView, swipeRefreshLayout, toolbar);
                    }
                }
            }
        }
        // Reached from any failed check; id names the view whose lookup returned null, e.g.
        // refreshId when the RecyclerView was found but the refresh layout was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.layoutList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListBinding.bind(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
