/*
 * Ties the big product card layout to its nine child views. inflate creates the layout and calls
 * bind, which looks up each id in argument order and casts the root to LinearLayout.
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

/** Binding for the compact_product_item layout: a big product card of the catalog (app/ui/home/CompactProductAdapter.kt); every view is required. */
public final class CompactProductItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The two price tag views are held as plain View, so bind makes no widget cast for them. The
     * other views are cast to ImageView or TextView.
     */
    public final View priceTag;
    public final View priceTagStroked;
    public final ImageView productImage;
    public final TextView titleText;
    public final TextView oldPriceText;
    public final TextView actualPriceText;
    public final TextView discount;
    public final TextView weightText;
    public final TextView perUnit;

    private CompactProductItemBinding(LinearLayout rootView, View priceTag, View priceTagStroked, ImageView productImage, TextView titleText, TextView oldPriceText, TextView actualPriceText, TextView discount, TextView weightText, TextView perUnit) {
        this.rootView = rootView;
        this.priceTag = priceTag;
        this.priceTagStroked = priceTagStroked;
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

    public static CompactProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.compact_product_item, parent, false);
        // The view is inflated unattached so the parent's layout params apply, then added to the
        // parent only when attachToParent is true. A true flag needs a non-null parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CompactProductItemBinding bind(View view) {
        // The find calls run left to right, so the first absent id is the one reported and the
        // later views are not looked up. A found view of the wrong widget type throws
        // ClassCastException instead.
        return new CompactProductItemBinding((LinearLayout) view, find(view, R.id.price_tag), find(view, R.id.price_tag_stroked), (ImageView) find(view, R.id.product_image), (TextView) find(view, R.id.title_text), (TextView) find(view, R.id.old_price_text), (TextView) find(view, R.id.actual_price_text), (TextView) find(view, R.id.discount), (TextView) find(view, R.id.weight_text), (TextView) find(view, R.id.per_unit));
    }

    private static View find(View root, int id) {
        // A null result means the layout lacks this id, and the exception message carries the id's
        // resource name.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
