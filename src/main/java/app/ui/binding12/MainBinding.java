/*
 * Binds the main layout, a FrameLayout root with a ConstraintLayout, a coordinator, a stores
 * router and two included sub-layouts, to typed fields. inflate builds the layout and calls bind.
 * bind looks up each required child by id in a fixed order and stops at the first one missing with
 * a NullPointerException naming it. The header and stickyHeader children are not stored as plain
 * views. Each is passed to its own binding class's bind, and that call runs before the next
 * lookup.
 */
package app.ui.binding12;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ui.binding.LottieBinding;
import uz.korzinka.go.feature.stores.features.main.view.widget.StoresRouterView;

import stores.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ConstraintLayout mainLayout;

    public final ImageTextItemBinding headerBinding;

    public final LinearLayout contentLayout;

    public final CoordinatorLayout coordinator;

    public final FrameLayout routerContainer;

    public final StoresRouterView storesRouter;

    public final LottieBinding stickyHeader;

    public final View divider;

    public final View separator;

    public final ImageView bannerImage;

    public final ImageView logoImage;

    /**
     * bind must pass views in this parameter order, which is not the field order. The first and
     * eleventh arguments are the same root FrameLayout, stored as both rootView and
     * routerContainer.
     */
    private MainBinding(FrameLayout frameLayout, ImageTextItemBinding imageTextItemBinding, View view, LinearLayout linearLayout, ImageView imageView, ConstraintLayout constraintLayout, ImageView imageView2, LottieBinding lottieBinding, View view2, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout2, StoresRouterView storesRouterView) {
        this.rootView = frameLayout;
        this.headerBinding = imageTextItemBinding;
        this.divider = view;
        this.contentLayout = linearLayout;
        this.logoImage = imageView;
        this.mainLayout = constraintLayout;
        this.bannerImage = imageView2;
        this.stickyHeader = lottieBinding;
        this.separator = view2;
        this.coordinator = coordinatorLayout;
        this.routerContainer = frameLayout2;
        this.storesRouter = storesRouterView;
    }

    public static MainBinding bind(View view) {
        int i = R.id.header;
        View findChildView2 = ViewBindings.findChildViewById(view, i);
        if (findChildView2 != null) {
            // The header child is bound right away. If one of its four children is missing,
            // ImageTextItemBinding throws a NullPointerException naming that inner id, and a
            // header that is not a LinearLayout throws ClassCastException.
            ImageTextItemBinding bind = ImageTextItemBinding.bind(findChildView2);
            i = R.id.divider;
            // divider and separator are kept as plain View, so they need no cast and may be of any
            // view type.
            View findChildView3 = ViewBindings.findChildViewById(view, i);
            if (findChildView3 != null) {
                i = R.id.contentLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.logoImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.mainLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.bannerImage;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.stickyHeader;
                                View findChildView4 = ViewBindings.findChildViewById(view, i);
                                if (findChildView4 != null) {
                                    // The stickyHeader child goes to LottieBinding.bind before the
                                    // separator lookup, and its result is stored as is.
                                    LottieBinding bind2 = LottieBinding.bind(findChildView4);
                                    i = R.id.separator;
                                    View findChildView5 = ViewBindings.findChildViewById(view, i);
                                    if (findChildView5 != null) {
                                        i = R.id.coordinator;
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
                                        if (coordinatorLayout != null) {
                                            // The root is cast only after nine lookups succeed. A
                                            // root that is not a FrameLayout throws
                                            // ClassCastException here.
                                            FrameLayout frameLayout = (FrameLayout) view;
                                            i = R.id.storesRouter;
                                            StoresRouterView storesRouterView = (StoresRouterView) ViewBindings.findChildViewById(view, i);
                                            if (storesRouterView != null) {
                                                return new MainBinding(frameLayout, bind, findChildView3, linearLayout, imageView, constraintLayout, imageView2, bind2, findChildView5, coordinatorLayout, frameLayout, storesRouterView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each id is assigned to i before its lookup, so i holds the last id tried and the message
        // names the first missing top-level child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the inflater returns the FrameLayout root
        // for bind. parent only supplies layout params until the view is added by hand when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
