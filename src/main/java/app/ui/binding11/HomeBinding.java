/*
 * Holds typed references to the views of the home layout. inflate() inflates that layout and calls
 * bind(), which looks up fifteen required children by resource id in a fixed order and builds the
 * binding only when all of them exist. The first missing child ends the search and raises a
 * NullPointerException whose message carries that child's resource name. The root must be a
 * RouterOverlayLayout; it is stored both as the private root returned by getRoot() and as the
 * public overlay field.
 */
package app.ui.binding11;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import res.Ids;
import res.Layouts;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class HomeBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Exposed only through getRoot(), the one method ViewBinding declares.
     */
    private final RouterOverlayLayout root;
    
    public final Barrier barrier;
    
    public final TextView title;
    
    public final TextView subtitle;
    
    public final ImageView icon; 
    
    public final FrameLayout container;
    
    public final LinearLayout content;
    
    public final TextView description;
    
    public final TextView caption;
    
    public final ImageView badge;

    /**
     * Not found by id: bind() fills it from the root view itself, not from a child lookup.
     */
    public final RouterOverlayLayout overlay;

    /**
     * Looked up with Ids.list, the same id RecyclerBinding uses, not a home-prefixed id.
     */
    public final RecyclerView list;

    public final ImageView image;

    public final ShimmerFrameLayout shimmer;

    public final SwipeRefreshLayout refresh;

    public final TextView footer;

    public final AppBarLayout appBar;

    /**
     * Private, so instances come only from bind(). It takes views purely by position, and several
     * neighbours share a type (TextView, ImageView), so the argument order in bind() must follow
     * this parameter list exactly.
     */
    private HomeBinding(
            final RouterOverlayLayout root,
            final Barrier barrier,
            final TextView title,
            final TextView subtitle,
            final ImageView icon,
            final FrameLayout container,
            final LinearLayout content,
            final TextView description,
            final TextView caption,
            final ImageView badge, 
            final RouterOverlayLayout overlay,
            final RecyclerView list,
            final ImageView image,
            final ShimmerFrameLayout shimmer,
            final SwipeRefreshLayout refresh,
            final TextView footer, 
            final AppBarLayout appBar
    ) {
        this.root = root;
        this.barrier = barrier;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.container = container;
        this.content = content;
        this.description = description;
        this.caption = caption;
        this.badge = badge;
        this.overlay = overlay;
        this.list = list;
        this.image = image;
        this.shimmer = shimmer;
        this.refresh = refresh;
        this.footer = footer;
        this.appBar = appBar;
    }
    
    /**
     * Works on an already inflated view. Each findChildViewById call searches inside the given
     * view for one id and returns null if none matches. Every non-null result opens the next
     * nested block, so the lookups run strictly in the order shown.
     */
    public static HomeBinding bind(final View view) {
        // id always holds the last looked-up view, so a missing one can be named in the error
        int id = Ids.homeBarrier;
        // findChildViewById is generic, so its result is cast to the declared local type; a view
        // of another class under this id would throw ClassCastException.
        final Barrier barrier = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        // To add a required child, add its lookup inside the innermost block and pass it in its
        // constructor slot; a lookup placed outside the nesting would not stop the build when it
        // fails.
        if (barrier != null) {
            id = Ids.homeTitle;
            final TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // Worked case: barrier and title are found but the subtitle is absent. id now
                // equals Ids.homeSubtitle, no further lookup runs, control leaves every block, and
                // the exception below reports the subtitle's resource name.
                id = Ids.homeSubtitle;
                final TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = Ids.homeIcon;
                    final ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        id = Ids.homeContainer;
                        final FrameLayout container = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (container != null) {
                            id = Ids.homeContent;
                            final LinearLayout content = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (content != null) {
                                id = Ids.homeDescription;
                                final TextView description = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (description != null) {
                                    id = Ids.homeCaption;
                                    final TextView caption = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (caption != null) {
                                        id = Ids.homeBadge;
                                        final ImageView badge = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (badge != null) {
                                            // The root is cast only once the first nine children
                                            // exist; a root of another type then throws
                                            // ClassCastException instead of the missing-view
                                            // exception.
                                            final RouterOverlayLayout root = (RouterOverlayLayout) view;
                                            id = Ids.list;
                                            final RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (list != null) {
                                                id = Ids.homeImage;
                                                final ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (image != null) {
                                                    id = Ids.homeShimmer;
                                                    final ShimmerFrameLayout shimmer = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (shimmer != null) {
                                                        id = Ids.homeRefresh;
                                                        final SwipeRefreshLayout refresh = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (refresh != null) {
                                                            id = Ids.homeFooter;
                                                            final TextView footer = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                            if (footer != null) {
                                                                id = Ids.homeAppBar;
                                                                // Last lookup; if it returns null, id still holds
                                                                // Ids.homeAppBar and the exception names the app
                                                                // bar.
                                                                final AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                // root is passed twice, so overlay and the root
                                                                // returned by getRoot() are the same RouterOverlayLayout.
                                                                if (appBar != null) return new HomeBinding(
                                                                        root, 
                                                                        barrier, 
                                                                        title, 
                                                                        subtitle, 
                                                                        icon, 
                                                                        container, 
                                                                        content, 
                                                                        description, 
                                                                        caption, 
                                                                        badge, 
                                                                        root,
                                                                        list,
                                                                        image,
                                                                        shimmer,
                                                                        refresh,
                                                                        footer,
                                                                        appBar
                                                                );
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the last id tried
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * Inflates with attachToParent false so that parent only supplies layout parameters, then adds
     * the view itself when asked; parent must be non-null whenever attachToParent is true. The
     * binding wraps the inflated view, not parent, and a layout lacking any required id makes
     * inflate() throw the same exception as bind().
     */
    public static HomeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layouts.homeLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    
    @Override
    public RouterOverlayLayout getRoot() {
        return root;
    }
}
