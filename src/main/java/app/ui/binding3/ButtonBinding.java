/*
 * Binds a layout whose root view is itself a Button. inflate inflates R.layout.button and
 * optionally attaches it to parent. bind then casts the root to Button and keeps it as the value
 * of getRoot.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.R;
import uz.korzinka.go.ui.view.button.Button;

public final class ButtonBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    private ButtonBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added separately so the inflated root, not the
        // parent, is what reaches bind. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a Button fails here with a ClassCastException.
        return new ButtonBinding((Button) rootView);
    }
}
