/*
 * Binds a LinearLayout holding a Button and a Toolbar. inflate creates the layout, and bind looks
 * up both children by ID and stores them for typed access. rootLayout and root point to the same
 * view.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import commonres.CommonLayoutIds;
import commonres.CommonViewIds;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class ButtonToolbarBinding implements ViewBinding {
    public final Button button;
    private final LinearLayout rootLayout;
    public final LinearLayout root;
    public final Toolbar toolbar;

    private ButtonToolbarBinding(LinearLayout rootLayout, LinearLayout root, Button button, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.root = root;
        this.button = button;
        this.toolbar = toolbar;
    }

    public static ButtonToolbarBinding bind(View rootView) {
        // Throws ClassCastException if the root view is not a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // id always holds the ID being looked up, so the exception below names the first child
        // that was not found.
        int id = CommonViewIds.bottomNavId;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = CommonViewIds.lineId;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new ButtonToolbarBinding(linearLayout, linearLayout, button, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ButtonToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent only supplies layout params. When
        // attaching is requested, parent must be non-null and the view is added by hand.
        View inflate = inflater.inflate(CommonLayoutIds.itemLayout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
