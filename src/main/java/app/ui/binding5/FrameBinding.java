package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;

import screenres.ScreenLayoutIds;
import screenres.ScreenViewIds;

/**
 * Binding class for a frame layout with an image, a container and a button.
 */
public final class FrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameView;

    @NonNull
    public final ViewGroup containerView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView imageView;

    /**
     * Parameter order differs from field order. The root arrives twice, as rootView and as
     * frameView.
     */
    private FrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
                         @NonNull ViewGroup containerView, @NonNull FrameLayout frameView,
                         @NonNull Button actionButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.containerView = containerView;
        this.frameView = frameView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the view hierarchy to the provided root view.
     *
     * @param view The root view.
     * @return The bound view binding.
     */
    @NonNull
    public static FrameBinding bind(@NonNull View view) {
        // The chain stops at the first null lookup, and _viewId then holds that ID for the error
        // below. Only descendants are searched, never the root.
        int _viewId;
        _viewId = ScreenViewIds.titleViewId;
        final ImageView imageView = ViewBindings.findChildViewById(view, _viewId);
        if (imageView == null) {

        } else {
            _viewId = ScreenViewIds.subtitleViewId;
            final ViewGroup containerView = ViewBindings.findChildViewById(view, _viewId);
            if (containerView == null) {

            } else {
                // The root itself is the frame. A root of another type throws ClassCastException,
                // but only after the first two lookups pass.
                final FrameLayout frameView = (FrameLayout) view;
                _viewId = ScreenViewIds.phoneInputId;
                final Button actionButton = ViewBindings.findChildViewById(view, _viewId);
                if (actionButton == null) {

                } else {
                    return new FrameBinding(frameView, imageView, containerView, frameView,
                            actionButton);
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an ID with no name, replacing the
        // missing-view message.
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
    public static FrameBinding inflate(@NonNull LayoutInflater inflater,
                                       @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root. Attaching happens separately and before
        // bind, so a bind failure leaves the root in the parent.
        final View root = inflater.inflate(ScreenLayoutIds.itemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
