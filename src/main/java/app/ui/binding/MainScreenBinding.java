/*
 * Holds typed references to the views of the special catalog screen after inflation. inflate
 * creates the layout and hands it to bind, which looks up each child by ID through find. It wraps
 * the two nested layouts in ContentBinding and HeaderBinding, whose own bind calls look up their
 * IDs only inside those subviews. Any missing ID stops the whole bind with a NullPointerException
 * that names the resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

/**
 * Binding for the catalog_special_screen layout (the special catalog page): the app bar with the
 * page's header (contentBinding), back button and category chips, the disclaimer (headerBinding)
 * above the product list, the scroll-to-top button and the status bar strip; every view is required.
 */
public final class MainScreenBinding implements ViewBinding {

    /**
     * bind casts the view it is given to RouterOverlayLayout, so binding any other root view
     * throws ClassCastException.
     */
    private final RouterOverlayLayout rootView;

    public final AppBarLayout appbar;
    public final ImageButton backImageButton;
    public final RecyclerView categoriesRecycleView;
    public final LinearLayout container;
    public final ContentBinding contentBinding;
    /**
     * divider holds the catalog_status_bar view as a plain View, with no cast, so that view can be
     * of any type.
     */
    public final View divider;
    public final FloatingActionButton floatingActionButton;
    public final HeaderBinding headerBinding;
    public final RecyclerView recyclerView;

    private MainScreenBinding(RouterOverlayLayout rootView, AppBarLayout appbar, ImageButton backImageButton,
            RecyclerView categoriesRecycleView, LinearLayout container, ContentBinding contentBinding, View divider,
            FloatingActionButton floatingActionButton, HeaderBinding headerBinding, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.backImageButton = backImageButton;
        this.categoriesRecycleView = categoriesRecycleView;
        this.container = container;
        this.contentBinding = contentBinding;
        this.divider = divider;
        this.floatingActionButton = floatingActionButton;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    public RouterOverlayLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with parent only for its layout params and is not attached. It is
     * then added to parent when attachToParent is true, so parent must be non-null in that case.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.catalog_special_screen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Arguments are evaluated left to right, so the first missing ID in this order is the one
     * reported, and nothing is constructed if any lookup fails.
     */
    public static MainScreenBinding bind(View view) {
        return new MainScreenBinding((RouterOverlayLayout) view,
                (AppBarLayout) find(view, R.id.catalog_appbar),
                (ImageButton) find(view, R.id.catalog_back),
                (RecyclerView) find(view, R.id.catalog_categories),
                (LinearLayout) find(view, R.id.catalog_container),
                ContentBinding.bind(find(view, R.id.catalog_header)),
                find(view, R.id.catalog_status_bar),
                (FloatingActionButton) find(view, R.id.catalog_scroll_up),
                HeaderBinding.bind(find(view, R.id.catalog_disclaimer)),
                (RecyclerView) find(view, R.id.catalog_products));
    }

    /**
     * ViewBindings.findChildViewById searches the views under root, not root itself, and returns
     * null when none has the ID. The message gives the ID's full resource name rather than its
     * number.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }

    /** The page's header: its image, title, subtitle and description. */
    public static final class ContentBinding implements ViewBinding {
        private final LinearLayout rootView;
        public final ImageView iconView;
        public final TextView valueView;
        public final TextView subtitleView;
        public final TextView titleView;

        private ContentBinding(LinearLayout rootView, ImageView iconView, TextView valueView, TextView subtitleView,
                TextView titleView) {
            this.rootView = rootView;
            this.iconView = iconView;
            this.valueView = valueView;
            this.subtitleView = subtitleView;
            this.titleView = titleView;
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }

        public static ContentBinding bind(View view) {
            // Fields map to IDs as follows: iconView holds the header image, valueView
            // catalog_header_title, subtitleView catalog_header_subtitle, and titleView
            // catalog_header_description.
            return new ContentBinding((LinearLayout) view, (ImageView) find(view, R.id.catalog_header_image),
                    (TextView) find(view, R.id.catalog_header_title), (TextView) find(view, R.id.catalog_header_subtitle),
                    (TextView) find(view, R.id.catalog_header_description));
        }
    }

    /** The disclaimer above the products: its title, description and action text. */
    public static final class HeaderBinding implements ViewBinding {
        private final LinearLayout rootView;
        public final TextView priceView;
        public final TextView subtitleView;
        public final TextView titleView;

        private HeaderBinding(LinearLayout rootView, TextView priceView, TextView subtitleView, TextView titleView) {
            this.rootView = rootView;
            this.priceView = priceView;
            this.subtitleView = subtitleView;
            this.titleView = titleView;
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }

        public static HeaderBinding bind(View view) {
            // Here priceView holds the disclaimer title, subtitleView its description and
            // titleView its action text. The lookups run inside the disclaimer view passed in, not
            // the whole screen.
            return new HeaderBinding((LinearLayout) view, (TextView) find(view, R.id.catalog_disclaimer_title),
                    (TextView) find(view, R.id.catalog_disclaimer_description),
                    (TextView) find(view, R.id.catalog_disclaimer_action));
        }
    }
}
