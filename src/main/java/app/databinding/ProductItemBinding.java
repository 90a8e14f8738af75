/*
 * Keeps the views of one inflated product_item tree in final fields. inflate builds the tree and
 * hands it to bind, which looks up each of the nine children by id and casts it to its field's
 * type; a missing id ends in a NullPointerException that names the resource, and a view of the
 * wrong type in a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/** Binding for the product_item layout: a banner product card with its promotion title (app/ui/home/ProductAdapter.kt); every view is required. */
public final class ProductItemBinding implements ViewBinding {

    /**
     * The inflated root; bind casts it to LinearLayout, so the layout's top element must be one.
     */
    private final LinearLayout rootView;

    public final TextView promotionText;
    public final ImageView iconImage;
    public final ImageView productImage;
    public final TextView titleText;
    public final TextView oldPriceText;
    public final TextView actualPriceText;
    public final TextView discount;
    public final TextView weightText;
    public final TextView perUnit;

    private ProductItemBinding(LinearLayout rootView, TextView promotionText, ImageView iconImage, ImageView productImage, TextView titleText, TextView oldPriceText, TextView actualPriceText, TextView discount, TextView weightText, TextView perUnit) {
        this.rootView = rootView;
        this.promotionText = promotionText;
        this.iconImage = iconImage;
        this.productImage = productImage;
        this.titleText = titleText;
        this.oldPriceText = oldPriceText;
        this.actualPriceText = actualPriceText;
        this.discount = discount;
        this.weightText = weightText;
        this.perUnit = perUnit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false and then adds the view to parent itself, so the returned binding
     * wraps the inflated root; parent may be null only when attachToParent is false.
     */
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Lookups run in argument order, so the first missing id in this list is the one reported.
     */
    public static ProductItemBinding bind(View view) {
        return new ProductItemBinding((LinearLayout) view, (TextView) find(view, R.id.promotion_text), (ImageView) find(view, R.id.icon_image), (ImageView) find(view, R.id.product_image), (TextView) find(view, R.id.title_text), (TextView) find(view, R.id.old_price_text), (TextView) find(view, R.id.actual_price_text), (TextView) find(view, R.id.discount), (TextView) find(view, R.id.weight_text), (TextView) find(view, R.id.per_unit));
    }

    /**
     * Shared by every lookup in bind; the exception carries the resource name of the id that was
     * not found.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
