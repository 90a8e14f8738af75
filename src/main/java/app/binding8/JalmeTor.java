/*
 * Binds a router screen layout whose root is a RouterOverlayLayout holding a container, a logo, a
 * list, a title and an app bar. inflate() creates the layout and passes it to bind(). bind() looks
 * up every child by id and stops at the first one it cannot find, reporting that id's resource
 * name. getRoot() and overlay both return the same cast root.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class JalmeTor implements ViewBinding {
    private final RouterOverlayLayout rootView;

    public final LinearLayout container;

    public final ImageView logo;

    public final RecyclerView list;

    public final TextView title;

    public final AppBarLayout appBar;

    /**
     * Same object as the root view, exposed under a public name.
     */
    public final RouterOverlayLayout overlay;

    private JalmeTor(RouterOverlayLayout rootView, LinearLayout container,
            ImageView logo, RecyclerView list, TextView title,
            AppBarLayout appBar, RouterOverlayLayout overlay) {
        this.rootView = rootView;
        this.container = container;
        this.logo = logo;
        this.list = list;
        this.title = title;
        this.appBar = appBar;
        this.overlay = overlay;
    }

    @Override
    public RouterOverlayLayout getRoot() {
        return rootView;
    }

    public static JalmeTor bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this block leaves id
        // pointing at the first view that was not found. The code after the block turns that id
        // into a readable resource name for the exception.
        missingId:
        {
            id = ViewIds.CONTAINER;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.LOGO;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = ViewIds.LIST;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.TITLE;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.APP_BAR;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // A root that is not a RouterOverlayLayout fails here with ClassCastException rather
            // than with the missing-view error.
            RouterOverlayLayout overlay = (RouterOverlayLayout) rootView;

            return new JalmeTor((RouterOverlayLayout) rootView, container, logo, list, title, appBar, overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static JalmeTor inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params, while
        // attachment happens explicitly below. The parent must be non-null when attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(LayoutIds.ROUTER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
