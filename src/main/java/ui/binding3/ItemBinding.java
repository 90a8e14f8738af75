/*
 * Binds a LinearLayout list item to its title, subtitle, image and caption views, either from an
 * existing view or by inflating the item layout. bind looks the children up one at a time and
 * stops at the first one absent, naming that view's resource in a NullPointerException. inflate
 * adds the view to the parent only after inflating, so bind receives the item's own root.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import resources.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
    public final TextView title;
    public final TextView subtitle;
    public final ShapeableImageView image;
    public final TextView caption;
    private final LinearLayout root;

    private ItemBinding(LinearLayout root, TextView title, TextView subtitle, ShapeableImageView image, TextView caption) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.caption = caption;
    }

    public static ItemBinding bind(View view) {
        // id is reassigned before each lookup, so on failure it still holds the id of the view
        // that was not found; e.g. if the image is absent, id is imageId and the caption is never
        // searched.
        int id = ViewIds.titleId;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.subtitleId;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.imageId;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                if (shapeableImageView != null) {
                    id = ViewIds.captionId;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        return new ItemBinding((LinearLayout) view, textView, textView2, shapeableImageView, textView3);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.layoutItem, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
