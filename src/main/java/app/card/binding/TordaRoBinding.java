/*
 * Wraps an inflated layout whose root is a StackRouterView, and exposes that root both through
 * getRoot and through stackView.
 */
package app.card.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import androidx.viewbinding.ViewBinding;
import app.card.res.LayoutRes;

public final class TordaRoBinding implements ViewBinding {
    private final StackRouterView root;

    /**
     * Holds the same object as root, because bind passes the single cast view for both.
     */
    public final StackRouterView stackView;

    private TordaRoBinding(StackRouterView view, StackRouterView tordaRoView) {
        this.root = view;
        this.stackView = tordaRoView;
    }

    /**
     * Rejects null before casting; a root of any other type fails the cast with a
     * ClassCastException.
     */
    public static TordaRoBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        StackRouterView tordaRoView = (StackRouterView) view;
        return new TordaRoBinding(tordaRoView, tordaRoView);
    }

    public static TordaRoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(LayoutRes.tordaRo, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public StackRouterView getRoot() {
        return this.root;
    }
}
