/*
 * Binds the text_pair layout, a LinearLayout with two texts, to typed fields. inflate builds it
 * without attaching, adds it to parent when asked and passes the root to bind.
 */
package app.ui.binding12;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import stores.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    private TextPairBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.firstText = textView;
        this.secondText = textView2;
    }

    public static TextPairBinding bind(View view) {
        // firstText is checked before secondText. i holds the id being looked up, so the exception
        // names whichever is missing first.
        int i = R.id.firstText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.secondText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The root is cast only after both texts are found, so a root that is not a
                // LinearLayout throws ClassCastException rather than the missing-view error.
                return new TextPairBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.text_pair, parent, false);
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
