/*
 * Wraps a counter card's view tree in final, typed references to ten child views, so callers look
 * each child up once rather than on every use. inflate builds the tree from the counter card
 * layout and passes its root to bind. bind can also be called on a tree inflated elsewhere. bind
 * resolves the children in a fixed order and either returns a fully populated instance or throws,
 * so a returned binding never holds a null view. getRoot hands back the bound root typed as
 * CardView.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ids.ViewIds;
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.CounterView;

public final class CounterCardBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is never found by id, because ViewBindings.findChildViewById
     * searches only the views below the one it is given, so bind gets it by casting the root
     * instead.
     */
    private final CardView rootView;

    public final TextView countText;
    public final TextView labelText;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView leftTitle;
    public final TextView rightTitle;
    public final CounterView counterView;
    public final TextView descriptionText;
    public final TextView footerText;
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Arguments are positional, and six of them are TextViews, so two swapped at the call
     * site would still compile.
     */
    private CounterCardBinding(CardView rootView, TextView countText, TextView labelText,
            LinearLayout leftLayout, LinearLayout rightLayout, TextView leftTitle, TextView rightTitle,
            CounterView counterView, TextView descriptionText, TextView footerText, TextView titleText) {
        this.rootView = rootView;
        this.countText = countText;
        this.labelText = labelText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.counterView = counterView;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.titleText = titleText;
    }
    public static CounterCardBinding bind(View rootView) {
        // i is set to each id just before its lookup, so when a check fails the throw below can
        // name the view that was missing. Example: if countText and labelText are found but
        // leftLayout is not, control falls out of the nesting with i equal to ViewIds.leftLayout.
        int i = ViewIds.countText;
        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (countText != null) {
            i = ViewIds.labelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (labelText != null) {
                i = ViewIds.leftLayout;
                LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (leftLayout != null) {
                    i = ViewIds.rightLayout;
                    LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (rightLayout != null) {
                        i = ViewIds.leftTitle;
                        TextView leftTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (leftTitle != null) {
                            i = ViewIds.rightTitle;
                            TextView rightTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (rightTitle != null) {
                                i = ViewIds.counterView;
                                CounterView counterView = (CounterView) ViewBindings.findChildViewById(rootView, i);
                                if (counterView != null) {
                                    i = ViewIds.descriptionText;
                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (descriptionText != null) {
                                        i = ViewIds.footerText;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (footerText != null) {
                                            i = ViewIds.titleText;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (titleText != null) {
                                                // The root is cast only after all ten children are
                                                // found. A root that is not a CardView fails here
                                                // with ClassCastException rather than the
                                                // missing-view message. Each child is also cast to
                                                // its field type, so a view with the right id but
                                                // another class fails the same way.
                                                return new CounterCardBinding((CardView) rootView, countText, labelText,
                                                        leftLayout, rightLayout, leftTitle, rightTitle, counterView, descriptionText, footerText, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a required child view is missing; i holds its id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
    }

    public static CounterCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout parameters from
        // parent. The view is attached separately through addView, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.counterCard, parent, false);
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
