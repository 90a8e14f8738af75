/*
 * Binds the card_status_confirm layout's four views. inflate() inflates it with the parent's
 * layout params and hands the root to bind(). bind() finds title, message, confirm and cancel by
 * the ids in ScreenViewIds and keeps them with the root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import screenres.ScreenViewIds;
import uz.korzinka.go.R;

/** Binding of the card block/unblock confirm sheet: title, message, confirm and cancel. */
public final class ConfirmBinding implements ViewBinding {
    private final View root;
    public final TextView titleView;
    public final TextView messageView;
    public final Button confirmButton;
    public final Button cancelButton;

    private ConfirmBinding(View root, TextView titleView, TextView messageView, Button confirmButton, Button cancelButton) {
        this.root = root;
        this.titleView = titleView;
        this.messageView = messageView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    public static ConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, this throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.card_status_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the button row, the root is kept as a plain View, so any view type can serve as root.
     */
    public static ConfirmBinding bind(View root) {
        // Each lookup sets id first, so when a view is missing the exception names that view's
        // resource; findChildViewById searches the root's children, so the ids must belong to
        // views below the root.
        int id = ScreenViewIds.titleViewId;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView != null) {
            id = ScreenViewIds.messageViewId;
            TextView messageView = ViewBindings.findChildViewById(root, id);
            if (messageView != null) {
                id = ScreenViewIds.confirmButtonId;
                Button confirmButton = ViewBindings.findChildViewById(root, id);
                if (confirmButton != null) {
                    id = ScreenViewIds.cancelButtonId;
                    Button cancelButton = ViewBindings.findChildViewById(root, id);
                    if (cancelButton != null) {
                        return new ConfirmBinding(root, titleView, messageView, confirmButton, cancelButton);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the name comes from the root's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
