/*
 * Binding for a layout whose root is a StackRouterView. There are no child lookups, so root and
 * routerView are that same view.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import res.Layouts;

public final class TordaRoBinding implements ViewBinding {
    private final StackRouterView root;
    public final StackRouterView routerView;

    private TordaRoBinding(StackRouterView tordaRoView, StackRouterView tordaRoView2) {
        this.root = tordaRoView;
        this.routerView = tordaRoView2;
    }

    public static TordaRoBinding bind(View view) {
        // Only null is checked here; a root of any other type fails the cast with
        // ClassCastException.
        if (view != null) {
            StackRouterView tordaRoView = (StackRouterView) view;
            return new TordaRoBinding(tordaRoView, tordaRoView);
        }
        // Thrown when bind is given null; the message is the literal rootView.
        throw new NullPointerException("rootView");
    }

    public static TordaRoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached and added to viewGroup only when z is true.
        View inflate = layoutInflater.inflate(Layouts.tordaRo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public StackRouterView getRoot() {
        return this.root;
    }
}
