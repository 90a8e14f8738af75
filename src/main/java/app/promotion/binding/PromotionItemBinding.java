/*
 * View binding for a promotion item rooted at a CardView. It holds the name, price, old price,
 * badge texts, a CounterView and an action LinearLayout. inflate builds the layout, optionally
 * attaches it, and passes the root to bind. bind looks up the six children in a fixed order and
 * throws on the first one missing, naming its resource. The price, old price and counter IDs are
 * the same ones PromotionOverviewBinding looks up, so a change to those IDs affects both bindings.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ids.StyleIds;
import app.res.ids.ViewIds;

import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.CounterView;

public final class PromotionItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final CounterView counterView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView oldPriceView;
    @NonNull
    public final TextView priceView;
    @NonNull
    private final CardView rootView;

    /**
     * Parameter order is name, price, oldPrice, counter, action, badge. Four TextViews share a
     * type, so a swap at the call in bind would compile without error.
     */
    private PromotionItemBinding(@NonNull CardView root, @NonNull TextView nameView, @NonNull TextView priceView, @NonNull TextView oldPriceView, @NonNull CounterView counterView, @NonNull LinearLayout actionLayout, @NonNull TextView badgeView) {
        this.rootView = root;
        this.nameView = nameView;
        this.priceView = priceView;
        this.oldPriceView = oldPriceView;
        this.counterView = counterView;
        this.actionLayout = actionLayout;
        this.badgeView = badgeView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PromotionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false and added by hand afterwards. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View view = layoutInflater.inflate(StyleIds.promotionItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PromotionItemBinding bind(@NonNull View rootView) {
        // i is updated before every lookup, so when one returns null the exception names that
        // exact ID. With the name and price present and the old price absent, for example, it
        // names ViewIds.oldPrice.
        int i = ViewIds.itemName;
        TextView nameView = ViewBindings.findChildViewById(rootView, i);
        if (nameView != null) {
            // This ID, like oldPrice and counter below, is shared with PromotionOverviewBinding.
            i = ViewIds.price;
            TextView priceView = ViewBindings.findChildViewById(rootView, i);
            if (priceView != null) {
                i = ViewIds.oldPrice;
                TextView oldPriceView = ViewBindings.findChildViewById(rootView, i);
                if (oldPriceView != null) {
                    i = ViewIds.counter;
                    // The generic lookup casts to CounterView, so a view of another type under
                    // ViewIds.counter throws ClassCastException rather than the missing-view
                    // exception.
                    CounterView counterView = ViewBindings.findChildViewById(rootView, i);
                    if (counterView != null) {
                        i = ViewIds.itemAction;
                        LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, i);
                        if (actionLayout != null) {
                            i = ViewIds.itemBadge;
                            TextView badgeView = ViewBindings.findChildViewById(rootView, i);
                            if (badgeView != null) {
                                // The CardView cast runs only after all six children are found,
                                // and it throws ClassCastException for any other root type.
                                return new PromotionItemBinding((CardView) rootView, nameView, priceView, oldPriceView, counterView, actionLayout, badgeView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
