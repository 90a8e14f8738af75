/*
 * Binds a RouterOverlayLayout screen to its button, title, text input, card, toolbar and subtitle,
 * with the root view also exposed as overlay. bind checks the children in that order and throws a
 * NullPointerException naming the first one whose lookup returns null. inflate builds the layout
 * detached, optionally adds it to the parent, and binds the result.
 */
package ui.binding.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class JalmeTor implements ViewBinding {
    public final Button button;
    public final TextView title;
    public final TextInput input;
    public final CardView card;
    public final RouterOverlayLayout overlay;
    public final Toolbar toolbar;
    public final TextView subtitle;
    private final RouterOverlayLayout root;

    private JalmeTor(RouterOverlayLayout root, Button button, TextView title, TextInput input, CardView card, RouterOverlayLayout overlay, Toolbar toolbar, TextView subtitle) {
        this.root = root;
        this.button = button;
        this.title = title;
        this.input = input;
        this.card = card;
        this.overlay = overlay;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
    }

    public static JalmeTor bind(View view) {
        // id always holds the id just searched, so the error names the view that stopped the
        // chain; e.g. if the toolbar is absent, id is fifthId and the subtitle is never looked up.
        int id = ViewIds.firstId;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds.secondId;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ViewIds.thirdId;
                TextInput textInput = (TextInput) ViewBindings.findChildViewById(view, id);
                if (textInput != null) {
                    id = ViewIds.fourthId;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                    if (cardView != null) {
                        // The root is cast only after the card is found, so with a wrong root type
                        // a missing button, title, input or card is still reported by name first;
                        // otherwise ClassCastException comes before the toolbar and subtitle
                        // checks.
                        RouterOverlayLayout routerOverlayLayout = (RouterOverlayLayout) view;
                        id = ViewIds.fifthId;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = ViewIds.sixthId;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                return new JalmeTor(routerOverlayLayout, button, textView, textInput, cardView, routerOverlayLayout, toolbar, textView2);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating with attachToRoot false makes the inflater return the layout's own root rather
     * than the parent, which bind needs; parent must be non-null when attachToParent is true.
     */
    public static JalmeTor inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return JalmeTor.bind(view);
    }

    @Override
    public RouterOverlayLayout getRoot() {
        return this.root;
    }
}
