package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import screenres.ScreenLayoutIds;

/**
 * Binding class for a layout whose root is a stack router view.
 */
public final class JalmeTor implements ViewBinding {
    @NonNull
    private final StackRouterView rootView;

    @NonNull
    public final StackRouterView routerView;

    private JalmeTor(@NonNull StackRouterView rootView, @NonNull StackRouterView routerView) {
        this.rootView = rootView;
        this.routerView = routerView;
    }

    @Override
    @NonNull
    public StackRouterView getRoot() {
        return rootView;
    }

    /**
     * Binds the view hierarchy to the provided root view.
     *
     * @param view The root view.
     * @return The bound view binding.
     */
    @NonNull
    public static JalmeTor bind(@NonNull View view) {
        // Without this check a null root would pass the cast and produce a binding with null
        // fields.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookups: the root itself is the router, held in both fields. A root of another
        // type throws ClassCastException.
        StackRouterView routerView = (StackRouterView) view;
        return new JalmeTor((StackRouterView) view, routerView);
    }

    /**
     * Inflates the layout for this view and binds the views to their corresponding fields.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent view group.
     * @return The inflated and bound view binding.
     */
    @NonNull
    public static JalmeTor inflate(@NonNull LayoutInflater inflater,
                                        @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated view, which must itself be a StackRouterView for
        // bind to succeed.
        final View root = inflater.inflate(ScreenLayoutIds.screenLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
