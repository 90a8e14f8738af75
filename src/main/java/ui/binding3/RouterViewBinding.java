/*
 * Wraps a layout whose root is itself a StackRouterView, exposing that one view as both root and
 * router with no child lookups. bind rejects a null view by name and fails the cast for any other
 * root type. inflate builds the router layout detached and adds it to the parent only on request.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class RouterViewBinding implements ViewBinding {
    public final StackRouterView router;
    private final StackRouterView root;

    private RouterViewBinding(StackRouterView root, StackRouterView router) {
        this.root = root;
        this.router = router;
    }

    public static RouterViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        StackRouterView tordaRoView = (StackRouterView) view;
        return new RouterViewBinding(tordaRoView, tordaRoView);
    }

    public static RouterViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.layoutRouter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return RouterViewBinding.bind(view);
    }

    @Override
    public StackRouterView getRoot() {
        return this.root;
    }
}
