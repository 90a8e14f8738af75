/*
 * Binds the promotion list screen, whose root is a RouterOverlayLayout, to typed fields for the
 * following: a back button, a titled section with a SnapRecyclerView, two titles, a CounterView,
 * an image, a scroll view and two included sub-layouts. bind walks the children in a fixed order
 * and wraps each include in its own LottieBinding. It returns only once every required view is
 * present, and otherwise throws naming the first missing id. inflate inflates the list layout,
 * optionally attaches it, and calls bind. getRoot returns the root, which routerLayout also
 * references.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.LottieBinding;
import res.LayoutIds;
import app.res.ids.ViewIds;
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.CounterView;
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class PromotionListBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to routerLayout. It is cast from the bound view rather
     * than looked up, because findChildViewById searches only below the view it is given.
     */
    private final RouterOverlayLayout rootView;
    public final ImageButton backButton;
    public final TextView secondSectionTitle;
    public final LinearLayout secondSectionLayout;
    public final SnapRecyclerView secondSectionList;
    public final TextView leftTitle;
    public final TextView rightTitle;
    public final CounterView counterView;
    public final ImageView imageView;
    /**
     * headerIncludedLayout and includedLayout hold nested bindings, not views. Their views are
     * reached through the LottieBinding objects that bind builds from the include roots it finds
     * by id.
     */
    public final LottieBinding headerIncludedLayout;
    public final LottieBinding includedLayout;
    /**
     * Holds the same object as rootView. bind assigns it from the root cast rather than from a
     * child lookup.
     */
    public final RouterOverlayLayout routerLayout;
    public final NestedScrollView scrollView;
    public final TextView titleText;

    private PromotionListBinding(RouterOverlayLayout rootView, ImageButton backButton, TextView secondSectionTitle,
            LinearLayout secondSectionLayout, SnapRecyclerView secondSectionList, TextView leftTitle,
            TextView rightTitle, CounterView counterView, ImageView imageView, LottieBinding headerIncludedLayout,
            LottieBinding includedLayout, RouterOverlayLayout routerLayout, NestedScrollView scrollView,
            TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.secondSectionTitle = secondSectionTitle;
        this.secondSectionLayout = secondSectionLayout;
        this.secondSectionList = secondSectionList;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.counterView = counterView;
        this.imageView = imageView;
        this.headerIncludedLayout = headerIncludedLayout;
        this.includedLayout = includedLayout;
        this.routerLayout = routerLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }
    public static PromotionListBinding bind(View rootView) {
        // Each step stores the id it is about to search for in i, so when the nesting exits early
        // the throw reports that id. Example: if backButton and secondSectionTitle are found but
        // secondSectionLayout is absent, the message carries the resource name of
        // ViewIds.secondSectionLayout.
        int i = ViewIds.backButton;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        // Each null check encloses every later lookup. A failed test at any depth skips the rest
        // and falls to the throw, so a layout missing several ids reports only the earliest one in
        // this order.
        if (backButton != null) {
            i = ViewIds.secondSectionTitle;
            TextView secondSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (secondSectionTitle != null) {
                i = ViewIds.secondSectionLayout;
                LinearLayout secondSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (secondSectionLayout != null) {
                    i = ViewIds.secondSectionList;
                    SnapRecyclerView secondSectionList = (SnapRecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (secondSectionList != null) {
                        i = ViewIds.leftTitle;
                        TextView leftTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (leftTitle != null) {
                            i = ViewIds.rightTitle;
                            TextView rightTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (rightTitle != null) {
                                i = ViewIds.counterView;
                                CounterView counterView = (CounterView) ViewBindings.findChildViewById(rootView, i);
                                if (counterView != null) {
                                    i = ViewIds.imageView;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (imageView != null) {
                                        i = ViewIds.headerIncludedLayout;
                                        // Fetched as a plain View because only the include root is
                                        // needed here. LottieBinding.bind then binds that subtree,
                                        // and anything it throws propagates out of this method
                                        // before the later ids are checked.
                                        View headerIncludedLayout = ViewBindings.findChildViewById(rootView, i);
                                        if (headerIncludedLayout != null) {
                                            LottieBinding bindHeaderIncludedLayout = LottieBinding.bind(headerIncludedLayout);
                                            i = ViewIds.includedLayout;
                                            View includedLayout = ViewBindings.findChildViewById(rootView, i);
                                            if (includedLayout != null) {
                                                LottieBinding bindIncludedLayout = LottieBinding.bind(includedLayout);
                                                // The root cast sits in the middle of the chain,
                                                // after ten lookups have passed. A root that is not
                                                // a RouterOverlayLayout raises ClassCastException
                                                // here instead of the missing-view message, and no
                                                // id is recorded for this step.
                                                RouterOverlayLayout routerLayout = (RouterOverlayLayout) rootView;
                                                i = ViewIds.scrollView;
                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                                                if (scrollView != null) {
                                                    i = ViewIds.titleText;
                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (titleText != null) {
                                                        // routerLayout is passed both as the root and as the
                                                        // public field, and the two LottieBinding objects
                                                        // stand in for their include roots. Arguments are
                                                        // matched only by position, so the order must follow
                                                        // the constructor's parameter list.
                                                        return new PromotionListBinding(routerLayout, backButton, secondSectionTitle, secondSectionLayout,
                                                                secondSectionList, leftTitle, rightTitle, counterView, imageView,
                                                                bindHeaderIncludedLayout, bindIncludedLayout, routerLayout, scrollView, titleText);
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
            }
        }
        // Reached when a required child view is missing; i holds its id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
    }
    public static PromotionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with parent for layout parameters but without attaching. addView attaches the
        // root afterwards only when requested, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.promotionList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RouterOverlayLayout getRoot() {
        return rootView;
    }
}
