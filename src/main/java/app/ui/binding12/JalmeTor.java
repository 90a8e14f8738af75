/*
 * Wraps a router layout whose root view is itself the StackRouterView, so the binding has no
 * children to look up.
 */
package app.ui.binding12;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import stores.R;
import androidx.viewbinding.ViewBinding;

public final class JalmeTor implements ViewBinding {
    private final StackRouterView rootView;

    public final StackRouterView router;

    private JalmeTor(StackRouterView tordaRoView, StackRouterView tordaRoView2) {
        this.rootView = tordaRoView;
        this.router = tordaRoView2;
    }

    /**
     * A null view fails with a NullPointerException carrying the text rootView. Any other view is
     * cast, so a root of another type throws ClassCastException.
     */
    public static JalmeTor bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        StackRouterView tordaRoView = (StackRouterView) view;
        // rootView and router are the same object.
        return new JalmeTor(tordaRoView, tordaRoView);
    }

    public static JalmeTor inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.router, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public StackRouterView getRoot() {
        return rootView;
    }
}
