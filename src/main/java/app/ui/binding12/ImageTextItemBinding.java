/*
 * Binds an existing view with a LinearLayout root to its two icons and two texts. There is no
 * inflate, so the caller supplies a view that already exists, as MainBinding does for its header
 * child.
 */
package app.ui.binding12;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import stores.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView primaryText;

    public final TextView secondaryText;

    private ImageTextItemBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    /**
     * Ids are tried in the order icon, rightIcon, primaryText, secondaryText. i holds the id of
     * the latest lookup, so the exception names the first one missing. leftIcon is the child whose
     * id is icon.
     */
    public static ImageTextItemBinding bind(View view) {
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.rightIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.primaryText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.secondaryText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The root is cast only once all four children are found, so a root that
                        // is not a LinearLayout throws ClassCastException.
                        return new ImageTextItemBinding((LinearLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
