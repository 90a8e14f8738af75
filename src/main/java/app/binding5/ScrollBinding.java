/*
 * Binds a NestedScrollView layout with a title TextView, a RecyclerView and a Button, and exposes
 * each as a field. inflate builds the view from Layouts.cardList and passes it to bind. bind
 * checks the three children in order: title, recyclerView, button. The scroll view is stored as
 * both root and scrollView.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cards.Layouts;
import cards.ViewIds;
import uz.korzinka.go.ui.view.button.Button;

public final class ScrollBinding implements ViewBinding {
    private final NestedScrollView root;
    public final Button button;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView title;

    /**
     * The parameter order is root, title, scrollView, recyclerView, button. bind supplies the same
     * NestedScrollView for root and scrollView.
     */
    private ScrollBinding(NestedScrollView root, TextView title, NestedScrollView scrollView, androidx.recyclerview.widget.RecyclerView recyclerView, Button button) {
        this.root = root;
        this.title = title;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static ScrollBinding bind(View view) {
        int id = ViewIds.title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            // Cast right after title is found and before the other lookups. A root that is not a
            // NestedScrollView throws ClassCastException here even when recyclerView or button is
            // missing.
            NestedScrollView scroll = (NestedScrollView) view;
            id = ViewIds.recyclerView;
            RecyclerView list = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(view, id);
            if (list != null) {
                // id is updated before each lookup, so the error below names the first missing
                // child. For example, if title and list are found but button is not, id is
                // ViewIds.button.
                id = ViewIds.button;
                Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    return new ScrollBinding(scroll, titleView, scroll, list, actionButton);
                }
            }
        }

        // Reached from any failed lookup. The message carries the resource name of whichever id
        // was being searched when null came back.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the inflated NestedScrollView that bind
        // casts. When attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(Layouts.cardList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
