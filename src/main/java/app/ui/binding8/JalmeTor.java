/*
 * Wraps a layout whose root is itself a StackRouterView. bind needs no child lookups and casts the
 * view directly, exposing it as both root and routerView.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import SB.LayoutIds;

public final class JalmeTor implements ViewBinding {
    public final StackRouterView routerView;
    private final StackRouterView rootView;

    /**
     * Inflates LayoutIds.router unattached and adds it to root only when attachToRoot is true.
     */
    public static JalmeTor inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        final View view = inflater.inflate(LayoutIds.router, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static JalmeTor bind(final View obj) {
        // A null view is rejected with a NullPointerException carrying the message rootView.
        if (obj == null) {
            throw new NullPointerException("rootView");
        }
        final StackRouterView tordaRoView = (StackRouterView)obj;
        return new JalmeTor(tordaRoView, tordaRoView);
    }

    private JalmeTor(final StackRouterView rootView, final StackRouterView routerView) {

        this.rootView = rootView;
        this.routerView = routerView;
    }

    @Override
    public StackRouterView getRoot() {
        return this.rootView;
    }
}
