/*
 * Binds the views of the button_item layout to typed fields. inflate creates the layout and hands
 * its root to bind. bind looks up each required child by id and builds the binding only when all
 * of them are found; the first missing child stops the lookup and throws a NullPointerException
 * naming that id. The root is stored twice, as rootView for getRoot and as the public root field.
 */
package app.ui.binding12;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uz.korzinka.go.ui.view.button.Button;

import stores.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button actionButton;

    public final ImageView icon;

    public final LinearLayout root;

    public final TextView priceView;

    public final TextView quantityView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView totalView;

    /**
     * Parameter order differs from field order, and bind must pass views in this order. The first
     * and seventh arguments are the same root layout.
     */
    private ButtonItemBinding(LinearLayout linearLayout, ImageView imageView, Button button, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout2, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.icon = imageView;
        this.actionButton = button;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
        this.root = linearLayout2;
        this.quantityView = textView4;
        this.totalView = textView5;
    }

    public static ButtonItemBinding bind(View view) {
        // Lookups run in the order icon, actionButton, titleView, subtitleView, priceView,
        // firstText, totalView. i is set before each lookup, so on failure it holds the id that
        // was not found.
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.actionButton;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.titleView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.subtitleView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.priceView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // The root is cast only after the first five children are found, so a
                            // root that is not a LinearLayout fails here with ClassCastException
                            // rather than with the missing-view error.
                            LinearLayout linearLayout = (LinearLayout) view;
                            i = R.id.firstText;
                            // quantityView is the child whose id is firstText.
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                i = R.id.totalView;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView5 != null) {
                                    return new ButtonItemBinding(linearLayout, imageView, button, textView, textView2, textView3, linearLayout, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, so bind gets that
        // root. The view is added to parent by hand only when asked, and a null parent then throws
        // at addView.
        View view = inflater.inflate(R.layout.button_item, parent, false);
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
