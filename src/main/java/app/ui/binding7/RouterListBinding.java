/*
 * Binds an inflated router list screen, whose root is a RouterOverlayLayout, to typed fields for
 * its button, list, title, refresh container and toolbar. inflate uses the resource
 * ColorIds.colorTwo and passes the tree to bind. bind casts the root, then looks up five children
 * by ViewIdsGamma id. It returns a binding only if all five are present, and otherwise throws with
 * the name of the first missing id.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import resource.ids.gamma.ColorIds;
import resource.ids.gamma.ViewIdsGamma;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class RouterListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RouterOverlayLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as root, because bind stores the root view in both fields.
     */
    @NonNull
    public final RouterOverlayLayout routerOverlay;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    private RouterListBinding(@NonNull RouterOverlayLayout rootView,
                               @NonNull RouterOverlayLayout routerOverlayParam, @NonNull Button buttonParam,
                               @NonNull RecyclerView recyclerViewParam, @NonNull TextView titleViewParam, @NonNull SwipeRefreshLayout swipeRefreshParam,
                               @NonNull Toolbar toolbarParam) {
        this.root = rootView;
        this.routerOverlay = routerOverlayParam;
        this.button = buttonParam;
        this.recyclerView = recyclerViewParam;
        this.titleView = titleViewParam;
        this.swipeRefresh = swipeRefreshParam;
        this.toolbar = toolbarParam;
    }

    @Override
    @NonNull
    public RouterOverlayLayout getRoot() {
        return root;
    }

    @NonNull
    public static RouterListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Added to parent only on request. attachToParent true with a null parent makes addView
        // throw NullPointerException.
        final @NonNull View root = inflater.inflate(ColorIds.colorTwo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouterListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before any child is checked.
            RouterOverlayLayout routerOverlayParam = (RouterOverlayLayout) rootView;

            // Lookups go itemNine through itemThirteen. The first absent one breaks out with id
            // still set to it, so later ids are never checked.
            id = ViewIdsGamma.itemNine;
            Button buttonParam = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemTen;
            RecyclerView recyclerViewParam = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemEleven;
            TextView titleViewParam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleViewParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemTwelve;
            SwipeRefreshLayout swipeRefreshParam = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemThirteen;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Argument order is root, overlay, button, list, title, refresh, toolbar, which
            // differs from the field declaration order, so positions must be matched when adding a
            // view.
            return new RouterListBinding((RouterOverlayLayout) rootView, routerOverlayParam, buttonParam,
                    recyclerViewParam, titleViewParam, swipeRefreshParam, toolbar);
        }
        // Turns the failing id into its resource name, so the exception message names the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
