/*
 * Binds the views of an inflated action item layout to typed, non-null fields, so callers can
 * reach them without repeated lookups. inflate builds the view tree from ActionItemLayout.layoutId
 * and passes it to bind. bind looks up each child by its ActionItemIds id and either builds the
 * binding or throws an exception naming the first id it could not find.
 */
package actionbinding;

import actionresources.ActionItemIds;
import actionresources.ActionItemLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;

public final class ActionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button actionButton;

    /**
     * Holds the same object as root: bind casts the root view itself into this field instead of
     * looking up a child.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final TextView titleView;

    private ActionItemBinding(@NonNull LinearLayout rootView, @NonNull Button actionButtonParam,
                               @NonNull LinearLayout contentParam, @NonNull ImageView leadingIconParam,
                               @NonNull Button primaryButtonParam, @NonNull Button secondaryButtonParam,
                               @NonNull TextView subtitleViewParam, @NonNull ImageView trailingIconParam,
                               @NonNull TextView titleViewParam) {
        this.root = rootView;
        this.actionButton = actionButtonParam;
        this.content = contentParam;
        this.leadingIcon = leadingIconParam;
        this.primaryButton = primaryButtonParam;
        this.secondaryButton = secondaryButtonParam;
        this.subtitleView = subtitleViewParam;
        this.trailingIcon = trailingIconParam;
        this.titleView = titleViewParam;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params, and the
        // explicit addView below does the attaching. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        final @NonNull View root = inflater.inflate(ActionItemLayout.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionItemBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it holds exactly the id that failed.
        int id;
        // A failed lookup breaks out of this labelled block and falls through to the exception, so
        // only a run where every view is found reaches the return. Lookups run title, leading
        // icon, trailing icon, primary, secondary, action, subtitle, and only the first missing
        // view is reported.
        missingId: {
            id = ActionItemIds.titleView;
            TextView titleViewParam = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleViewParam == null) {
                break missingId;
            }

            id = ActionItemIds.leadingIcon;
            ImageView leadingIconParam = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leadingIconParam == null) {
                break missingId;
            }

            id = ActionItemIds.trailingIcon;
            ImageView trailingIconParam = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trailingIconParam == null) {
                break missingId;
            }

            id = ActionItemIds.primaryButton;
            Button primaryButtonParam = (Button) ViewBindings.findChildViewById(rootView, id);
            if (primaryButtonParam == null) {
                break missingId;
            }

            id = ActionItemIds.secondaryButton;
            Button secondaryButtonParam = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButtonParam == null) {
                break missingId;
            }

            // Needs no lookup because it is the root. If the root is not a LinearLayout, this cast
            // throws ClassCastException instead of the missing-view error.
            LinearLayout contentParam = (LinearLayout) rootView;

            id = ActionItemIds.actionButton;
            Button actionButtonParam = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButtonParam == null) {
                break missingId;
            }

            id = ActionItemIds.subtitleView;
            TextView subtitleViewParam = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleViewParam == null) {
                break missingId;
            }

            return new ActionItemBinding((LinearLayout) rootView, actionButtonParam, contentParam, leadingIconParam,
                    primaryButtonParam, secondaryButtonParam, subtitleViewParam, trailingIconParam, titleViewParam);
        }
        // If the title and leading icon are found but the trailing icon is not, id still equals
        // ActionItemIds.trailingIcon here, and getResourceName turns it into the resource name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
