/*
 * Wraps a layout whose root is itself a StackRouterView; no child is looked up, and both stackView
 * and getRoot() return that same view.
 */
package app.ui.binding11;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.arkivanov.decompose.extensions.android.stack.StackRouterView;
import res.Layouts;

public final class TordaRoBinding implements androidx.viewbinding.ViewBinding {

    private final StackRouterView root;
    
    public final StackRouterView stackView;

    private TordaRoBinding(final StackRouterView root, final StackRouterView stackView) {
        this.root = root;
        this.stackView = stackView;
    }
    
    public static TordaRoBinding bind(final View view) {
        // A null view throws NullPointerException with the message rootView; a non-null view of
        // another type fails the cast with ClassCastException.
        if (view != null) return new TordaRoBinding((StackRouterView) view, (StackRouterView) view);
        throw new NullPointerException("rootView");
    }
    
    public static TordaRoBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(Layouts.tordaRoLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    
    @Override
    public StackRouterView getRoot() {
        return root;
    }
}
