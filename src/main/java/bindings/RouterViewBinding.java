/*
 * Binds a layout whose root view is itself the StackRouterView, so rootRouter and routerView hold
 * the same object and bind makes no child lookups. inflate follows the same pattern as the other
 * bindings: inflate detached, then attach only on request.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import uz.korzinka.go.R;

import androidx.viewbinding.ViewBinding;

public final class RouterViewBinding implements ViewBinding {
    private final StackRouterView rootRouter;

    public final StackRouterView routerView;

    private RouterViewBinding(StackRouterView rootRouter, StackRouterView routerView) {
        this.rootRouter = rootRouter;
        this.routerView = routerView;
    }

    @Override
    public StackRouterView getRoot() {
        return rootRouter;
    }

    public static RouterViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.router_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RouterViewBinding bind(View rootView) {
        // A null root is rejected by name before the casts. A root of any other type fails the
        // cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RouterViewBinding((StackRouterView) rootView, (StackRouterView) rootView);
    }
}
