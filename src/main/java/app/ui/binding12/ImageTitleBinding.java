/*
 * Binds the image_title layout, a LinearLayout with two icons and a label, to typed fields.
 * inflate builds the layout and calls bind. bind checks iconLeft, iconRight and labelText in that
 * order and throws a NullPointerException naming the first id missing. The ids come from two
 * resource classes.
 */
package app.ui.binding12;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import stores.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTitleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final TextView labelText;

    private ImageTitleBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootView = linearLayout;
        this.iconLeft = imageView;
        this.iconRight = imageView2;
        this.labelText = textView;
    }

    public static ImageTitleBinding bind(View view) {
        // The first id comes from the shared UI module's resources.
        int i = uikit.R.id.iconLeft;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iconRight;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.labelText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new ImageTitleBinding((LinearLayout) view, imageView, imageView2, textView);
                }
            }
        }
        // The message uses i, which holds the uikit id when the first lookup fails and a stores id
        // otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so that bind gets the layout root, then
        // added to parent only when asked. A null parent then throws at addView.
        View view = inflater.inflate(R.layout.image_title, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
