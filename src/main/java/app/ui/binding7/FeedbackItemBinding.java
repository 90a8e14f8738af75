/*
 * Binds an inflated feedback item layout to typed, non-null view fields. inflate inflates the
 * resource ColorIds.colorThree and passes it to bind. bind finds eight children by ViewIdsGamma id
 * and stores them with the root LinearLayout, or throws a NullPointerException naming the first
 * absent id, so no partial binding is ever returned.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resource.ids.gamma.ColorIds;
import resource.ids.gamma.ViewIdsGamma;
import uz.korzinka.go.feature.feedback.details.view.widget.SquareCard;
import uz.korzinka.go.feature.feedback.details.view.widget.SquareShapeableImageView;

public final class FeedbackItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final SquareCard card;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final SquareShapeableImageView imageView;

    @NonNull
    public final SquareShapeableImageView thumbnailView;

    @NonNull
    public final TextView titleView;

    /**
     * Takes views in a different order from bind's lookups: date, icon, card, status, description,
     * image, thumbnail, title. A new field must be placed in matching positions here and in the
     * return call.
     */
    private FeedbackItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateViewParam,
                                @NonNull ImageView iconViewParam, @NonNull SquareCard cardParam,
                                @NonNull TextView statusViewParam, @NonNull TextView descriptionViewParam,
                                @NonNull SquareShapeableImageView imageViewParam, @NonNull SquareShapeableImageView thumbnailViewParam,
                                @NonNull TextView titleViewParam) {
        this.root = rootView;
        this.dateView = dateViewParam;
        this.iconView = iconViewParam;
        this.card = cardParam;
        this.statusView = statusViewParam;
        this.descriptionView = descriptionViewParam;
        this.imageView = imageViewParam;
        this.thumbnailView = thumbnailViewParam;
        this.titleView = titleViewParam;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added only when attachToParent is true, in which
        // case parent must not be null.
        final @NonNull View root = inflater.inflate(ColorIds.colorThree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackItemBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the failing id.
        int id;
        // Lookups run itemOne through itemEight, and the first null breaks here and skips the
        // rest. If itemThree and itemSix are both absent, only itemThree is reported.
        missingId: {
            id = ViewIdsGamma.itemOne;
            TextView titleViewParam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleViewParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemTwo;
            TextView dateViewParam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateViewParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemThree;
            TextView statusViewParam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusViewParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemFour;
            // Each cast assumes the id names a view of that class. A different class throws
            // ClassCastException instead of the missing-view error.
            SquareShapeableImageView imageViewParam = (SquareShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageViewParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemFive;
            SquareShapeableImageView thumbnailViewParam = (SquareShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thumbnailViewParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemSix;
            ImageView iconViewParam = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconViewParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemSeven;
            SquareCard cardParam = (SquareCard) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardParam == null) {
                break missingId;
            }

            id = ViewIdsGamma.itemEight;
            TextView descriptionViewParam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descriptionViewParam == null) {
                break missingId;
            }

            // The root must be a LinearLayout, since it is cast rather than looked up.
            return new FeedbackItemBinding((LinearLayout) rootView, dateViewParam, iconViewParam, cardParam,
                    statusViewParam, descriptionViewParam, imageViewParam, thumbnailViewParam, titleViewParam);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
