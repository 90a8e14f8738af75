/*
 * Binds a card-rooted layout to its root and nine child views. inflate builds the layout without
 * attaching it, optionally adds it to the parent, then calls bind. bind looks up the nine children
 * in a fixed order and casts the root, stopping at the first missing child and throwing with that
 * view's resource name. A constructed instance therefore always holds non-null references in every
 * field.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import uz.korzinka.go.ui.view.button.Button;

import screenres.ScreenLayoutIds;
import screenres.ScreenViewIds;

/**
 * Binding class for the card view.
 */
public final class ActivityBinding implements ViewBinding {
    /**
     * The same object as cardView, since bind passes the root for both.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ViewGroup headerContainer;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final Button secondaryButton;

    /**
     * Parameter order differs from field declaration order, so bind's call must match this
     * signature, not the field list.
     */
    private ActivityBinding(@NonNull MaterialCardView rootView, @NonNull Button actionButton,
                            @NonNull LinearLayout contentLayout, @NonNull TextView titleView,
                            @NonNull ImageView iconView, @NonNull ViewGroup headerContainer,
                            @NonNull MaterialCardView cardView, @NonNull PDFView pdfView,
                            @NonNull CircularProgressIndicator progressIndicator,
                            @NonNull Button secondaryButton, @NonNull ImageView closeIcon) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.headerContainer = headerContainer;
        this.cardView = cardView;
        this.pdfView = pdfView;
        this.progressIndicator = progressIndicator;
        this.secondaryButton = secondaryButton;
        this.closeIcon = closeIcon;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        // Returns the card root, the same object as cardView.
        return rootView;
    }

    /**
     * Binds the view hierarchy to the provided root view.
     *
     * @param view The root view.
     * @return The bound view binding.
     */
    @NonNull
    public static ActivityBinding bind(@NonNull View view) {
        // Holds the id last looked up, so when a branch falls through, the error message names the
        // view that was missing.
        int _viewId;
        _viewId = ScreenViewIds.avatarViewId;
        // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
        // root itself, and returns null if the id is absent.
        final Button actionButton = ViewBindings.findChildViewById(view, _viewId);
        // An empty branch skips all later lookups and falls through to the throw below.
        if (actionButton == null) {

        } else {
            // Checked only after actionButton was found; each nested level adds one more required
            // view.
            _viewId = ScreenViewIds.logoViewId;
            final LinearLayout contentLayout = ViewBindings.findChildViewById(view, _viewId);
            if (contentLayout == null) {

            } else {
                _viewId = ScreenViewIds.listViewId;
                final TextView titleView = ViewBindings.findChildViewById(view, _viewId);
                if (titleView == null) {

                } else {
                    _viewId = ScreenViewIds.messageViewId;
                    final ImageView iconView = ViewBindings.findChildViewById(view, _viewId);
                    if (iconView == null) {

                    } else {
                        // headerContainer is typed as ViewGroup, so any container view with
                        // progressId satisfies the lookup.
                        _viewId = ScreenViewIds.progressId;
                        final ViewGroup headerContainer = ViewBindings.findChildViewById(view, _viewId);
                        if (headerContainer == null) {

                        } else {
                            // The root itself is the card; this cast throws ClassCastException if
                            // the layout's root is another type.
                            final MaterialCardView cardView = (MaterialCardView) view;
                            _viewId = ScreenViewIds.photoViewId;
                            final PDFView pdfView = ViewBindings.findChildViewById(view, _viewId);
                            if (pdfView == null) {

                            } else {
                                _viewId = ScreenViewIds.editTextId;
                                final CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, _viewId);
                                if (progressIndicator == null) {

                                } else {
                                    _viewId = ScreenViewIds.searchInputId;
                                    // actionButton and secondaryButton share the Button type but
                                    // come from different ids, avatarViewId and searchInputId.
                                    final Button secondaryButton = ViewBindings.findChildViewById(view, _viewId);
                                    if (secondaryButton == null) {

                                    } else {
                                        _viewId = ScreenViewIds.routerOverlayId;
                                        final ImageView closeIcon = ViewBindings.findChildViewById(view, _viewId);
                                        if (closeIcon == null) {

                                        } else {
                                            // Only reached when all nine lookups succeeded.
                                            return new ActivityBinding((MaterialCardView) view, actionButton,
                                                    contentLayout, titleView, iconView, headerContainer,
                                                    cardView, pdfView, progressIndicator, secondaryButton,
                                                    closeIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if pdfView is missing, _viewId still holds photoViewId, so that id's resource
        // name goes into the message.
        final String _missingId =
                view.getResources().getResourceName(_viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(_missingId));
    }

    /**
     * Inflates the layout for this view and binds the views to their corresponding fields.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent view group.
     * @return The inflated and bound view binding.
     */
    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it
        // while still returning the new root, which bind needs; addView then attaches the root
        // only when asked.
        final View root = inflater.inflate(ScreenLayoutIds.rowLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so if a required child is missing, the exception comes with the
        // root already attached to parent.
        return bind(root);
    }
}
