/*
 * Binds a FrameLayout root holding three TextViews, found by id in the order title, subtitle,
 * caption; inflate() inflates the layout and then binds it.
 */
package app.ui.binding11;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import res.Ids;
import res.Layouts;

public final class StatsBinding implements androidx.viewbinding.ViewBinding {

    private final FrameLayout root;
    
    public final TextView title;
    
    public final TextView subtitle;
    
    public final TextView caption;

    private StatsBinding(final FrameLayout root, final TextView title, final TextView subtitle, final TextView caption) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }
    
    public static StatsBinding bind(final View view) {
        // id is reassigned before each lookup so that the exception names the view that was
        // missing.
        int id = Ids.statsTitle;
        final TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = Ids.statsSubtitle;
            final TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
                id = Ids.statsCaption;
                final TextView caption = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                // The root is cast to FrameLayout only once all three text views exist.
                if (caption != null) return new StatsBinding((FrameLayout) view, title, subtitle, caption);
            }
        }
        // Example: title and subtitle are found but the caption is absent; id equals
        // Ids.statsCaption here, so the message carries the caption's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * parent must be non-null when attachToParent is true, since the view is added to it directly.
     */
    public static StatsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layouts.statsLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
