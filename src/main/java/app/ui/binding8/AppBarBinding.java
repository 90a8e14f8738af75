/*
 * Binds an inflated app-bar layout to typed view references. inflate creates the view from
 * LayoutIds.appBar and hands it to bind. bind looks up each required child by id in a fixed order
 * and either builds the binding or throws, naming the first missing id. The binding keeps no state
 * beyond the final view fields, which the private constructor sets once.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import SB.LayoutIds;
import SB.ViewIds;
import uz.korzinka.go.ui.view.button.Button;

public final class AppBarBinding implements ViewBinding {

    /**
     * Set to the same FrameLayout as rootView, since bind passes the root for both constructor
     * arguments.
     */
    public final FrameLayout contentFrame;
    private final FrameLayout rootView;


    public final TextView subtitleText;
    public final ImageView phoneImage;
    public final ImageView backgroundImage;

    public final TextView titleText;
    public final Button actionButton;
    public final AppBarLayout appBarLayout;


    /**
     * Inflates with root as parent but unattached, so root supplies the layout params. It then
     * adds the view itself only when attach is true; root must be non-null in that case, or
     * addView throws.
     */
    public static AppBarBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attach) {
        final View view = inflater.inflate(LayoutIds.appBar, root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    public static AppBarBinding bind(final View root) {
        // Holds the id of the view looked up last, reported if it is missing.
        int id = ViewIds.subtitleText;
        final TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
        if (subtitleText != null) {
            id = ViewIds.titleText;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = ViewIds.phoneImage;
                final ImageView phoneImage = (ImageView) ViewBindings.findChildViewById(root, id);
                if (phoneImage != null) {
                    id = ViewIds.actionButton;
                    final Button actionButton = (Button) ViewBindings.findChildViewById(root, id);
                    if (actionButton != null) {
                        // The root is cast only after four children are found; a root that is not
                        // a FrameLayout fails here with ClassCastException.
                        final FrameLayout frameLayout = (FrameLayout) root;
                        id = ViewIds.backgroundImage;
                        final ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (backgroundImage != null) {
                            id = ViewIds.appBarLayout;
                            final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, id);
                            if (appBarLayout != null) {
                                return new AppBarBinding(frameLayout, subtitleText, titleText, phoneImage, actionButton, frameLayout, backgroundImage, appBarLayout);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if titleText is absent,
        // ViewIds.titleText is resolved to its resource name for the exception message.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private AppBarBinding(final FrameLayout frameLayout, final TextView subtitleText, final TextView titleText, final ImageView phoneImage, final Button actionButton, final FrameLayout contentFrame, final ImageView backgroundImage, final AppBarLayout appBarLayout) {
        this.rootView = frameLayout;


        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.phoneImage = phoneImage;
        this.actionButton = actionButton;

        this.contentFrame = contentFrame;
        this.backgroundImage = backgroundImage;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public FrameLayout getRoot() {

        return this.rootView;
    }
}
