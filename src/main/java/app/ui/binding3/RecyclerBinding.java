/*
 * Binds the R.layout.recycler layout, a FrameLayout root holding a title TextView and a
 * RecyclerView. inflate inflates the layout, optionally adds it to parent, and hands the root to
 * bind. bind returns a binding only when both children are found and otherwise throws a
 * NullPointerException naming the missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    private RecyclerBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
            @NonNull RecyclerView list, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.title = title;
        this.list = list;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added by hand afterwards, so bind always gets the
        // layout root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // Leaves the block as soon as a required child view is missing and reports its id.
        int id;
        missingId: {
            // title is checked before list, so if both are missing the message names only the
            // title id.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // container is the root view cast to FrameLayout; a root of any other type throws a
            // ClassCastException here.
            FrameLayout container = (FrameLayout) rootView;

            // rootView fills both the root slot and container, so getRoot and container refer to
            // the same view.
            return new RecyclerBinding((FrameLayout) rootView, title, list, container);
        }
        // Reached only after a break; id then holds whichever lookup returned null, and
        // getResourceName turns it into readable package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
