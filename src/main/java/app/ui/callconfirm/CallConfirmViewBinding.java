/*
 * Looks up four views of the call_confirm_view layout under a LinearLayout root and keeps them in
 * final fields. inflate builds the layout and passes it to bind, which checks each view in turn
 * and throws NullPointerException naming the first missing ID.
 */
package app.ui.callconfirm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;

/**
 * Binding for the call_confirm_view layout: the contact support overlay's title, description and
 * its call and confirm buttons, all required.
 */
public final class CallConfirmViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView title;

    public final TextView description;

    /**
     * callButton and confirmButton use the app's own Button class from its ui.view.button package,
     * not android.widget.Button, so the views in the layout must be of that class.
     */
    public final Button callButton;

    public final Button confirmButton;

    private CallConfirmViewBinding(
            LinearLayout rootView, TextView title, TextView description,
            Button callButton, Button confirmButton
    ) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.callButton = callButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallConfirmViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.call_confirm_view, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CallConfirmViewBinding bind(View view) {
        // id is assigned inside each lookup call so that the message that follows reports the ID
        // that was just searched for.
        int id;
        TextView title = ViewBindings.findChildViewById(view, id = R.id.title);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        TextView description = ViewBindings.findChildViewById(view, id = R.id.description);
        if (description == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The assignment casts the found view to Button, so a view of another type under this ID
        // throws ClassCastException instead of returning null.
        Button call = ViewBindings.findChildViewById(view, id = R.id.callButton);
        if (call == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        Button confirm = ViewBindings.findChildViewById(view, id = R.id.confirmButton);
        if (confirm == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        return new CallConfirmViewBinding((LinearLayout) view, title, description, call, confirm);
    }
}
