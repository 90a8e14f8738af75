/*
 * Wraps an inflated LinearLayout that must contain a BankCardView and an ImageView, and exposes
 * them as public fields. inflate builds the view from Layouts.bankCard and passes it to bind. bind
 * finds both children, casts the root and creates the binding. The same LinearLayout is stored as
 * both root and layout.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cards.Layouts;
import cards.ViewIds;
import uz.korzinka.go.ui.view.card.BankCardView;

public final class BankCardBinding implements ViewBinding {
    private final LinearLayout root;
    public final BankCardView bankCard;
    public final ImageView icon;
    public final LinearLayout layout;

    private BankCardBinding(LinearLayout root, BankCardView bankCard, ImageView icon, LinearLayout layout) {
        this.root = root;
        this.bankCard = bankCard;
        this.icon = icon;
        this.layout = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up bankCard first, then icon. id is reassigned just before each lookup, so when a
     * lookup returns null, id still names that view. The root is cast only after both children are
     * found.
     */
    public static BankCardBinding bind(View view) {
        int id = ViewIds.bankCard;
        BankCardView cardView = (BankCardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = ViewIds.icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                LinearLayout rootLayout = (LinearLayout) view;
                return new BankCardBinding(rootLayout, cardView, iconView, rootLayout);
            }
        }

        // For example, if bankCard is found but icon is missing, id stays at ViewIds.icon and the
        // message names icon.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static BankCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout params and the returned
        // view is the layout's own root. Attaching is done by hand below, which needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(Layouts.bankCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
