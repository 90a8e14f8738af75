/*
 * View binding for a card item rooted at a MaterialCardView. It holds a title TextView, an icon
 * ImageView and a subtitle TextView, looked up through the cardresources IDs. inflate builds the
 * layout from cardresources.LayoutIds, optionally attaches it, and passes the root to bind. bind
 * requires all three children and throws on the first one missing. The root is exposed twice, as
 * getRoot() and as the public cardView field.
 */
package app.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cardresources.CardIds;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    private CardItemBinding(@NonNull MaterialCardView root, @NonNull MaterialCardView cardView, @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView subtitleView) {
        this.rootView = root;
        this.cardView = cardView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added by hand, so with attachToParent true a null parent
        // makes addView throw NullPointerException.
        View view = layoutInflater.inflate(cardresources.LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Unlike the lookups, this cast runs first, so a root that is not a MaterialCardView
        // throws ClassCastException before any child is checked. The same object then becomes both
        // rootView and cardView.
        MaterialCardView materialCardView = (MaterialCardView) rootView;
        // i is reassigned before each lookup, so a missing icon, for example, leaves i at
        // CardIds.icon for the exception message.
        int i = CardIds.title;
        TextView titleView = ViewBindings.findChildViewById(rootView, i);
        if (titleView != null) {
            i = CardIds.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, i);
            if (iconView != null) {
                i = CardIds.subtitle;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, i);
                if (subtitleView != null) {
                    return new CardItemBinding((MaterialCardView) rootView, materialCardView, titleView, iconView, subtitleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
