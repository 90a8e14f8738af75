/*
 * Binds a LinearLayout footer by looking up its one required Button child; the root view serves as
 * both root and container. A missing button raises a NullPointerException naming its resource, and
 * a root that is not a LinearLayout fails the cast.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import uz.korzinka.go.ui.view.button.Button;

import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FooterBinding implements ViewBinding {
    public final Button button;
    public final LinearLayout container;
    private final LinearLayout root;

    private FooterBinding(LinearLayout root, Button button, LinearLayout container) {
        this.root = root;
        this.button = button;
        this.container = container;
    }

    public static FooterBinding bind(View view) {
        int id = ViewIds.buttonId;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes only after the lookup, so a missing button is reported before a wrong
        // root type.
        LinearLayout linearLayout = (LinearLayout) view;
        return new FooterBinding(linearLayout, button, linearLayout);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
