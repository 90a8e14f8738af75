/*
 * Wraps the inflated product_spacer view, whose root must be a ShimmerFrameLayout, as a view
 * binding.
 */
package app.productlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import uz.korzinka.go.R;

/** Binding for the product_spacer layout: the shimmer the product list shows while it has no sections. */
public final class SpacerBinding implements ViewBinding {

    private final ShimmerFrameLayout rootView;

    private SpacerBinding(ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static SpacerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view only when asked, so a null parent works only with
        // attachToParent false.
        View view = inflater.inflate(R.layout.product_spacer, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SpacerBinding bind(View view) {
        if (view == null) throw new NullPointerException("rootView");
        // A root that is not a ShimmerFrameLayout throws a ClassCastException here.
        return new SpacerBinding((ShimmerFrameLayout) view);
    }
}
