/*
 * View binding over a promotion details layout whose root is a LinearLayout. It holds seventeen
 * required children: eight TextViews, three SnapRecyclerView lists for products, banners and
 * coupons, three TeritaryButtons, a content LinearLayout and a summary ConstraintLayout. The class
 * offers only bind, so a caller inflates the layout itself and passes the root. bind searches the
 * children one by one in a fixed order and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first missing ID. Fields are public and final, so
 * callers read views straight from the binding.
 */
package app.promotion.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ids.ViewIds;

import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView;
import uz.korzinka.go.ui.view.button.TeritaryButton;

public final class PromotionDetailsBinding implements ViewBinding {
    @NonNull
    public final SnapRecyclerView bannersList;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SnapRecyclerView couponsList;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TeritaryButton firstButton;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final TeritaryButton secondButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SnapRecyclerView productsList;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final TeritaryButton thirdButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView totalView;

    /**
     * Seventeen positional parameters, many of the same type (eight TextViews, three
     * SnapRecyclerViews, three TeritaryButtons). Their order differs from the field declarations,
     * so the call in bind must match this list exactly; a swap between same-typed views compiles
     * and only shows up as wrong content on screen.
     */
    private PromotionDetailsBinding(@NonNull LinearLayout root, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull LinearLayout contentLayout, @NonNull TextView dateView, @NonNull TextView timeView, @NonNull SnapRecyclerView productsList, @NonNull TextView headerView, @NonNull TextView footerView, @NonNull TextView totalView, @NonNull TeritaryButton firstButton, @NonNull TeritaryButton secondButton, @NonNull TeritaryButton thirdButton, @NonNull ConstraintLayout summaryLayout, @NonNull TextView emptyView, @NonNull SnapRecyclerView bannersList, @NonNull SnapRecyclerView couponsList) {
        this.rootView = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.dateView = dateView;
        this.timeView = timeView;
        this.productsList = productsList;
        this.headerView = headerView;
        this.footerView = footerView;
        this.totalView = totalView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.summaryLayout = summaryLayout;
        this.emptyView = emptyView;
        this.bannersList = bannersList;
        this.couponsList = couponsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a LinearLayout; the cast happens only after all children are found and
     * throws ClassCastException otherwise.
     */
    @NonNull
    public static PromotionDetailsBinding bind(@NonNull View rootView) {
        // i carries the ID of the current lookup into the final throw. For example, if the title,
        // subtitle and content are found but the date is not, the message names
        // ViewIds.detailsDate, and no later view is searched.
        int i = ViewIds.detailsTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, i);
        if (titleView != null) {
            i = ViewIds.detailsSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, i);
            if (subtitleView != null) {
                i = ViewIds.detailsContent;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, i);
                if (contentLayout != null) {
                    i = ViewIds.detailsDate;
                    TextView dateView = ViewBindings.findChildViewById(rootView, i);
                    if (dateView != null) {
                        i = ViewIds.detailsTime;
                        TextView timeView = ViewBindings.findChildViewById(rootView, i);
                        if (timeView != null) {
                            i = ViewIds.detailsProducts;
                            // The lookup is generic and casts to the declared type. An ID that
                            // names a different kind of view therefore throws ClassCastException
                            // here, not the missing-view exception.
                            SnapRecyclerView productsList = ViewBindings.findChildViewById(rootView, i);
                            if (productsList != null) {
                                i = ViewIds.detailsHeader;
                                TextView headerView = ViewBindings.findChildViewById(rootView, i);
                                if (headerView != null) {
                                    i = ViewIds.detailsFooter;
                                    TextView footerView = ViewBindings.findChildViewById(rootView, i);
                                    if (footerView != null) {
                                        i = ViewIds.detailsTotal;
                                        TextView totalView = ViewBindings.findChildViewById(rootView, i);
                                        if (totalView != null) {
                                            i = ViewIds.detailsFirstButton;
                                            // The three buttons are resolved first, second, third,
                                            // and each must exist. If several are missing, only
                                            // the first missing one is reported.
                                            TeritaryButton firstButton = ViewBindings.findChildViewById(rootView, i);
                                            if (firstButton != null) {
                                                i = ViewIds.detailsSecondButton;
                                                TeritaryButton secondButton = ViewBindings.findChildViewById(rootView, i);
                                                if (secondButton != null) {
                                                    i = ViewIds.detailsThirdButton;
                                                    TeritaryButton thirdButton = ViewBindings.findChildViewById(rootView, i);
                                                    if (thirdButton != null) {
                                                        i = ViewIds.detailsSummary;
                                                        ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, i);
                                                        if (summaryLayout != null) {
                                                            // No lookup is optional, so a layout lacking any of
                                                            // these IDs, this one included, cannot be bound at
                                                            // all.
                                                            i = ViewIds.detailsEmpty;
                                                            TextView emptyView = ViewBindings.findChildViewById(rootView, i);
                                                            if (emptyView != null) {
                                                                i = ViewIds.detailsBanners;
                                                                SnapRecyclerView bannersList = ViewBindings.findChildViewById(rootView, i);
                                                                if (bannersList != null) {
                                                                    i = ViewIds.detailsCoupons;
                                                                    SnapRecyclerView couponsList = ViewBindings.findChildViewById(rootView, i);
                                                                    if (couponsList != null) {
                                                                        // Arguments follow the constructor's parameter
                                                                        // order, not the order of the field declarations.
                                                                        return new PromotionDetailsBinding((LinearLayout) rootView, titleView, subtitleView, contentLayout, dateView, timeView, productsList, headerView, footerView, totalView, firstButton, secondButton, thirdButton, summaryLayout, emptyView, bannersList, couponsList);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. concat joins the fixed prefix with the name
        // that Resources.getResourceName returns, in its package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
