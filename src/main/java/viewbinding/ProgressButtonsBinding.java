/*
 * Binds the progress-buttons layout. bind resolves the primary button, the secondary button and
 * the circular progress indicator under a FrameLayout root. inflate creates that layout,
 * optionally adds it to the parent, then binds it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.Ids;
import res.Layouts;

import uz.korzinka.go.ui.view.button.Button;

public final class ProgressButtonsBinding implements ViewBinding {
    public final Button primaryButton;
    private final FrameLayout root;
    public final Button secondaryButton;
    public final CircularProgressIndicator progressIndicator;
    /**
     * Same FrameLayout as root; the bound view fills both fields.
     */
    public final FrameLayout container;

    private ProgressButtonsBinding(FrameLayout root, Button primaryButton, Button secondaryButton, CircularProgressIndicator progressIndicator, FrameLayout container) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressIndicator = progressIndicator;
        this.container = container;
    }

    public static ProgressButtonsBinding bind(View view) {
        // Each lookup first records its id, so the exception below names the view that was
        // missing. Views are checked in the order primary, secondary, progress indicator.
        int id = Ids.primaryButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = Ids.secondaryButton;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = Ids.progressIndicator;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                if (circularProgressIndicator != null) {
                    return new ProgressButtonsBinding((FrameLayout) view, button, button2, circularProgressIndicator, (FrameLayout) view);
                }
            }
        }
        // Any failed lookup lands here; id still holds the id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ProgressButtonsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Not attached during inflation. With z true the view is added to viewGroup afterwards, so
        // viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(Layouts.progressButtons, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
