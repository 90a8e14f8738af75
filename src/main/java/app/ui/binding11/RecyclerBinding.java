/*
 * Binds a LinearLayout root that also serves as the content field and holds one RecyclerView found
 * by Ids.list; inflate() inflates the layout and then binds it.
 */
package app.ui.binding11;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import res.Ids;
import res.Layouts;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayout root;
    
    public final LinearLayout content;
    
    public final RecyclerView list;
    
    private RecyclerBinding(final LinearLayout root, final LinearLayout content, final RecyclerView list) {
        this.root = root;
        this.content = content;
        this.list = list;
    }
    
    public static RecyclerBinding bind(final View view) {
        // The cast runs before the lookup, so a root of another type throws ClassCastException
        // even when the list exists.
        final LinearLayout root = (LinearLayout) view;
        final int id = Ids.list;
        final RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        // root fills both the root and content slots, so content and getRoot() return the same
        // LinearLayout.
        if (list != null) return new RecyclerBinding(root, root, list);
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static RecyclerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layouts.recyclerLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
