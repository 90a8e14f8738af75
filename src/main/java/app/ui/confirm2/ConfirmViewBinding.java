/*
 * Binds the confirm_view layout's two views under a LinearLayout root. inflate builds the layout
 * and hands it to bind, which checks the subtitle first and then the button, throwing
 * NullPointerException for the first one missing.
 */
package app.ui.confirm2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/**
 * Binding for the confirm_view layout: the market confirmation's subtitle and its confirm button,
 * both required.
 */
public final class ConfirmViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView subtitle;

    /**
     * Unlike the call confirm binding, this button is android.widget.Button, so any standard
     * Button subclass fits here.
     */
    public final Button confirmButton;

    private ConfirmViewBinding(LinearLayout rootView, TextView subtitle, Button confirmButton) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must not be null.
     */
    public static ConfirmViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.confirm_view, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ConfirmViewBinding bind(View view) {
        int id;
        TextView subtitle = ViewBindings.findChildViewById(view, id = R.id.subtitle);
        if (subtitle == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        Button confirm = ViewBindings.findChildViewById(view, id = R.id.confirmButton);
        if (confirm == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The root is cast to LinearLayout only after both lookups pass, so a wrong root type
        // throws ClassCastException at this line.
        return new ConfirmViewBinding((LinearLayout) view, subtitle, confirm);
    }
}
