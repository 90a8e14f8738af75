/*
 * A card-style banner that inflates its layout into itself, finds its child views once in the
 * constructor, and exposes setters for the title, description, promo text, colors and image.
 * Colors arrive as strings, are parsed with Color.parseColor, and are kept so that the getters
 * return the last string set. Until a setter runs, those fields hold empty strings. The enabled
 * state drives the visibility of a container child, and an expanded flag switches between two
 * labels.
 */
package uz.korzinka.go.ui.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.ViewTarget;

import banners.Ids;
import banners.Layouts;
import banners.Styleables;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint("CustomViewStyleable")
public final class PromotionBannerView extends FrameLayout {
    private static final Companion companion = new Companion(null);

    private final FrameLayout container;
    private final CardView cardView;
    private final View cardOverlay;
    private final FrameLayout infoContainer;
    private final ImageView imageView;
    private final TextView collapsedLabel;
    private final TextView expandedLabel;

    private String titleTextColor;
    private String descriptionTextColor;
    private String cardBackgroundColor;

    public PromotionBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException
     * otherwise. Each color setter parses before it stores, so a failed call leaves the stored
     * string unchanged.
     */
    private final ColorStateList toColorStateList(String value) {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(value));
        return colorStateList;
    }

    public final ViewTarget<ImageView, Drawable> loadImage(String image) {
        // The request is scoped to this view's context and cross-fades the new drawable in. The
        // returned target is the one Glide loads into imageView.
        ViewTarget<ImageView, Drawable> presetTarget = Glide.with(getContext())
                .load(image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        return presetTarget;
    }

    public final void setExpanded(boolean expand) {
        // Exactly one label is visible at a time: expand=true shows expandedLabel and hides
        // collapsedLabel.
        collapsedLabel.setVisibility(!expand ? VISIBLE : GONE);
        expandedLabel.setVisibility(expand ? VISIBLE : GONE);
    }

    public final CharSequence getDescription() {
        return descriptionView.getText();
    }

    public final CharSequence getPromoInfo() {
        return promoInfo.getText();
    }

    public final CharSequence getTitle() {
        return titleView.getText();
    }

    public final void setActive(boolean active) {
        // The mapping is inverted: active=true hides container and enables the view, while
        // active=false shows container and disables it.
        container.setVisibility(active ? GONE : VISIBLE);
        setEnabled(active);
    }

    public final void setCardBackgroundColor(String value) {
        cardView.setCardBackgroundColor(toColorStateList(value));
        // The overlay appears only for the exact lowercase string #ffffff. #FFFFFF leaves it
        // hidden even though it parses to the same color.
        cardOverlay.setVisibility("#ffffff".equals(value) ? VISIBLE : GONE);
        cardBackgroundColor = value;
    }

    public final void setDescription(CharSequence description) {
        descriptionView.setText(description);
    }

    public final void setDescriptionTextColor(String value) {
        descriptionView.setTextColor(toColorStateList(value));
        descriptionTextColor = value;
    }

    public final void setPromoInfo(CharSequence info) {
        promoInfo.setText(info);
    }

    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public final void setTitleTextColor(String value) {
        titleView.setTextColor(toColorStateList(value));
        titleTextColor = value;
    }

    // Default-arguments bridge: bit 2 drops attrs, bit 4 uses 0 as defStyleAttr.
    public PromotionBannerView(Context context, AttributeSet attrs, int i, int i1, DefaultConstructorMarker marker) {
        this(context, (i1 & 2) != 0 ? null : attrs, (i1 & 4) != 0 ? 0 : i);
    }

    public PromotionBannerView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        // Attributes are read with the given defStyleAttr and no default style resource. The array
        // is recycled only after every attribute has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.PromotionBannerView, i, 0);

        // Passing this as the root attaches the inflated views, so the returned view is this
        // banner and findViewById searches its subtree.
        View view = View.inflate(context, Layouts.promotionBanner, this);

        View v = view.findViewById(Ids.container);
        container = (FrameLayout) v;

        v = view.findViewById(Ids.title);
        titleView = (TextView) v;

        v = view.findViewById(Ids.description);
        descriptionView = (TextView) v;

        v = view.findViewById(Ids.promoInfo);
        promoInfo = (TextView) v;

        v = view.findViewById(Ids.card);
        cardView = (CardView) v;

        v = view.findViewById(Ids.cardOverlay);
        cardOverlay = v;

        v = view.findViewById(Ids.infoContainer);
        infoContainer = (FrameLayout) v;
        // infoVisible defaults to true, so the info area stays visible unless the attribute is set
        // to false.
        infoContainer.setVisibility(!typedArray.getBoolean(Styleables.PromotionBannerView_infoVisible, true) ? GONE : VISIBLE);

        v = view.findViewById(Ids.image);
        imageView = (ImageView) v;

        v = view.findViewById(Ids.collapsedLabel);
        collapsedLabel = (TextView) v;

        v = view.findViewById(Ids.expandedLabel);
        expandedLabel = (TextView) v;

        // This runs after every view is found, because setActive touches container. It syncs
        // container visibility with the enabled state at creation.
        setActive(isEnabled());
        typedArray.recycle();

        // Colors set in the layout are not reflected here, and the getters return empty strings
        // until a setter is called.
        titleTextColor = "";
        descriptionTextColor = "";
        cardBackgroundColor = "";
    }

    public final String getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    public final String getDescriptionTextColor() {
        return descriptionTextColor;
    }

    public final String getTitleTextColor() {
        return titleTextColor;
    }

    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView promoInfo;

    private static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
