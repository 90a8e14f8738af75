/*
 * View binding for a promotion card rooted at a CardView. inflate creates the layout and passes
 * its root to bind, which looks up the title, image, subtitle, content layout and footer in that
 * order. A binding is produced only when all five children exist. The first one absent aborts with
 * a NullPointerException naming its resource, so later children are never searched.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ids.StyleIds;
import app.res.ids.ViewIds;

public final class PromotionCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Parameters run title, image, subtitle, content, footer, which is not the field order. Three
     * of them are TextViews, so swapping them at the call in bind would compile silently.
     */
    private PromotionCardBinding(@NonNull CardView root, @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull TextView subtitleView, @NonNull ConstraintLayout contentLayout, @NonNull TextView footerView) {
        this.rootView = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PromotionCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand. With attachToParent true, a
        // null parent makes addView throw NullPointerException.
        View view = layoutInflater.inflate(StyleIds.promotionCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PromotionCardBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup. If, say, the title and image are found but the
        // subtitle is not, i equals ViewIds.cardSubtitle when the exception is built.
        int i = ViewIds.cardTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, i);
        if (titleView != null) {
            i = ViewIds.cardImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = ViewIds.cardSubtitle;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, i);
                if (subtitleView != null) {
                    i = ViewIds.cardContent;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, i);
                    if (contentLayout != null) {
                        // ViewIds.footer is the same ID that PromotionOverviewBinding looks up for
                        // its footer.
                        i = ViewIds.footer;
                        TextView footerView = ViewBindings.findChildViewById(rootView, i);
                        if (footerView != null) {
                            // The CardView cast runs only after every child is found, and it
                            // throws ClassCastException if the layout's root is another view type.
                            return new PromotionCardBinding((CardView) rootView, titleView, imageView, subtitleView, contentLayout, footerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
