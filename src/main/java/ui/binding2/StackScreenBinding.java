/*
 * Binds the stack_screen layout, whose ConstraintLayout root serves as both rootView and
 * contentView, and whose only looked-up child is a StackRouterView found by ID.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import uz.korzinka.go.R;

public final class StackScreenBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout contentView;

    public final StackRouterView routerView;

    private StackScreenBinding(
            ConstraintLayout rootView, ConstraintLayout contentView,
            StackRouterView routerView
    ) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.routerView = routerView;
    }

    public static StackScreenBinding bind(View view) {
        int id;
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) view;
        StackRouterView router = ViewBindings.findChildViewById(view, id = R.id.routerView);
        // A missing router view throws with its resource name, so no binding can exist without
        // one.
        if (router == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        return new StackScreenBinding(root, root, router);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StackScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent supplies layout params; the view is attached only when
        // attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.stack_screen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
