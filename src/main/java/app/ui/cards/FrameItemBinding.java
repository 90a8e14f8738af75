/*
 * View binding for a layout that is a single FrameLayout with no children to resolve. inflate
 * builds the layout from cardresources.LayoutIds and passes its root to bind. bind wraps that
 * root, so getRoot() and contentView return the same view.
 */
package app.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    private final FrameLayout rootView;

    private FrameItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentView) {
        this.rootView = root;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added manually afterwards. With attachToParent
        // true, a null parent makes addView throw NullPointerException.
        View view = layoutInflater.inflate(cardresources.LayoutIds.frameItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would dereference the root. Without this check, a
        // null would flow through the cast and yield a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frameLayout = (FrameLayout) rootView;
        // The root fills both constructor slots, so contentView and the root are one object, and
        // the cast throws ClassCastException if the root is not a FrameLayout.
        return new FrameItemBinding(frameLayout, frameLayout);
    }
}
