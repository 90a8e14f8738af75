/*
 * View binding whose layout root is itself a Button, so it holds no child references. inflate
 * always inflates without attaching, adds the root to parent itself when asked, and hands it to
 * bind. bind rejects null and casts the view to Button.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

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
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated layout, not the parent it would return
        // when attaching.
        View root = inflater.inflate(formresources.Layouts.button, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a Button fails here with ClassCastException.
        return new ButtonBinding((Button) rootView);
    }
}
