/*
 * Binds a layout whose root is itself a StackRouterView, so binding is just a null check and a
 * cast, with no child lookups.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.arkivanov.decompose.extensions.android.stack.StackRouterView;
import commonres.CommonLayoutIds;

public final class StackBinding implements ViewBinding {
    public final StackRouterView routerView;
    private final StackRouterView rootView;

    private StackBinding(StackRouterView rootView, StackRouterView routerView) {
        this.rootView = rootView;
        this.routerView = routerView;
    }

    public static StackBinding bind(View rootView) {
        if (rootView != null) {
            // Both fields get the same view; a root of any other type fails here with
            // ClassCastException.
            return new StackBinding((StackRouterView) rootView, (StackRouterView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static StackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, parent must be non-null when attachToParent is true.
        View inflate = inflater.inflate(CommonLayoutIds.footerLayout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public StackRouterView getRoot() {
        return this.rootView;
    }
}
