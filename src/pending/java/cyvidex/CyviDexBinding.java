/*
 * View binding for a LinearLayout root, exposed again as buttonsContainer, that holds a primary
 * and a secondary Button. inflate inflates without attaching, optionally adds the root to parent
 * and calls bind. bind casts the root and looks up both buttons in order. It throws a
 * NullPointerException naming the first missing id.
 */
package cyvidex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;

public final class CyviDexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    private CyviDexBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout buttonsContainer, @NonNull Button primaryButton,
            @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.buttonsContainer = buttonsContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CyviDexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated layout rather than parent. The root is
        // attached by hand below.
        View root = inflater.inflate(dualbuttonresources.Layouts.dual_button_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CyviDexBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs first, so a root of another type fails with ClassCastException before
            // either button lookup.
            LinearLayout buttonsContainer = (LinearLayout) rootView;
            id = dualbuttonresources.Ids.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = dualbuttonresources.Ids.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Reached only when both buttons were found.
            return new CyviDexBinding((LinearLayout) rootView, buttonsContainer, primaryButton,
                    secondaryButton);
        }
        // Worked case: if primaryButton is found but secondaryButton is absent, id holds
        // Ids.secondaryButton here, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
