/*
 * Binds the promotion card layout to typed fields for its frame container, image, two text views
 * and content layout. inflate creates the tree from the promotion card layout and delegates to
 * bind, which checks each child in turn and either returns a binding with every field set or
 * throws naming the first missing id. The root is exposed twice: as the private root that getRoot
 * returns and as the public cardView field, which hold the same CardView.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ids.ViewIds;

public final class PromotionCardBinding2 implements ViewBinding {
    private final CardView rootView;

    public final FrameLayout frameContainer;
    /**
     * Same object as rootView. bind fills it by casting the root, since findChildViewById never
     * matches the view it starts from.
     */
    public final CardView cardView;
    public final TextView subtitleText;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    private PromotionCardBinding2(CardView rootView, FrameLayout frameContainer, CardView cardView,
            TextView subtitleText, ImageView imageView, LinearLayout contentLayout, TextView titleText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }
    public static PromotionCardBinding2 bind(View rootView) {
        int i = ViewIds.frameContainer;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameContainer != null) {
            // The root is cast after frameContainer is found but before the other four lookups. So
            // a non-CardView root that has frameContainer fails with ClassCastException, while one
            // without frameContainer fails with the missing-view message first.
            CardView cardView = (CardView) rootView;
            i = ViewIds.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (subtitleText != null) {
                i = ViewIds.imageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = ViewIds.contentLayout;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (contentLayout != null) {
                        i = ViewIds.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (titleText != null) {
                            // cardView fills both the root parameter and the cardView field, which
                            // is why getRoot() and cardView are the same instance.
                            return new PromotionCardBinding2(cardView, frameContainer, cardView, subtitleText, imageView, contentLayout, titleText);
                        }
                    }
                }
            }
        }
        // Reached when a required child view is missing; i holds its id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
    }

    public static PromotionCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters during inflation, and attaching is left to addView
        // below. parent must therefore be non-null when attachToParent is true, and bind runs on
        // the root either way.
        View root = inflater.inflate(LayoutIds.promotionCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
