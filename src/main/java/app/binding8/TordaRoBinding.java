/*
 * Binds a layout whose root is a StackRouterView and exposes that view through both getRoot() and
 * a public field. inflate() creates the layout without attaching it, adds it to the parent only if
 * asked, and then binds it.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
public final class TordaRoBinding implements ViewBinding {
    private final StackRouterView rootView;

    public final StackRouterView tordaRoView;

    private TordaRoBinding(StackRouterView rootView,
            StackRouterView tordaRoView) {
        this.rootView = rootView;
        this.tordaRoView = tordaRoView;
    }

    @Override
    public StackRouterView getRoot() {
        return rootView;
    }

    /**
     * The root is cast once and exposed twice: getRoot() and tordaRoView return the same view.
     */
    public static TordaRoBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        StackRouterView tordaRoView = (StackRouterView) rootView;

        return new TordaRoBinding((StackRouterView) rootView, tordaRoView);
    }

    public static TordaRoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is only touched when attachToParent is true, so a null parent is accepted
        // otherwise.
        View root = inflater.inflate(LayoutIds.STACK_ROUTER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
