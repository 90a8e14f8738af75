/*
 * View binding for a promotion overview whose root is a LinearLayout. It covers a title, a details
 * layout, price and old price, a CounterView, and description, validity and footer texts. inflate
 * creates the layout and passes its root to bind. bind checks the eight children in a fixed
 * sequence and builds the binding only if all exist; otherwise it throws a NullPointerException
 * naming the first absent ID. The price, oldPrice and counter IDs are shared with
 * PromotionItemBinding, and footer with PromotionCardBinding, so renaming any of them affects
 * those bindings too.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ids.StyleIds;
import app.res.ids.ViewIds;

import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.CounterView;

public final class PromotionOverviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final CounterView counterView;
    @NonNull
    public final TextView oldPriceView;
    @NonNull
    public final TextView priceView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView validityView;

    /**
     * Eight positional parameters in an order unlike the field declarations. Six of them are
     * TextViews, so the call in bind must keep this exact order; a swap would compile and only
     * show as wrong text.
     */
    private PromotionOverviewBinding(@NonNull LinearLayout root, @NonNull TextView titleView, @NonNull LinearLayout detailsLayout, @NonNull TextView priceView, @NonNull TextView oldPriceView, @NonNull CounterView counterView, @NonNull TextView descriptionView, @NonNull TextView validityView, @NonNull TextView footerView) {
        this.rootView = root;
        this.titleView = titleView;
        this.detailsLayout = detailsLayout;
        this.priceView = priceView;
        this.oldPriceView = oldPriceView;
        this.counterView = counterView;
        this.descriptionView = descriptionView;
        this.validityView = validityView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PromotionOverviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added manually, so attachToParent true requires a non-null
        // parent, or addView throws NullPointerException.
        View view = layoutInflater.inflate(StyleIds.promotionOverview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PromotionOverviewBinding bind(@NonNull View rootView) {
        // i always names the lookup in progress. If the title exists but the details layout does
        // not, the exception reports ViewIds.overviewDetails, and nothing after it is searched.
        int i = ViewIds.overviewTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, i);
        if (titleView != null) {
            i = ViewIds.overviewDetails;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, i);
            if (detailsLayout != null) {
                // The same IDs as in PromotionItemBinding: both layouts must keep a TextView under
                // price and oldPrice and a CounterView under counter.
                i = ViewIds.price;
                TextView priceView = ViewBindings.findChildViewById(rootView, i);
                if (priceView != null) {
                    i = ViewIds.oldPrice;
                    TextView oldPriceView = ViewBindings.findChildViewById(rootView, i);
                    if (oldPriceView != null) {
                        i = ViewIds.counter;
                        CounterView counterView = ViewBindings.findChildViewById(rootView, i);
                        if (counterView != null) {
                            i = ViewIds.overviewDescription;
                            TextView descriptionView = ViewBindings.findChildViewById(rootView, i);
                            if (descriptionView != null) {
                                i = ViewIds.overviewValidity;
                                TextView validityView = ViewBindings.findChildViewById(rootView, i);
                                if (validityView != null) {
                                    // Shared with PromotionCardBinding's footer lookup.
                                    i = ViewIds.footer;
                                    TextView footerView = ViewBindings.findChildViewById(rootView, i);
                                    if (footerView != null) {
                                        // The root cast to LinearLayout happens last and throws
                                        // ClassCastException if the layout's root is another type.
                                        return new PromotionOverviewBinding((LinearLayout) rootView, titleView, detailsLayout, priceView, oldPriceView, counterView, descriptionView, validityView, footerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message joins the fixed prefix with the
        // full resource name of ID i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
