/*
 * View binding for a screen layout rooted at a FrameLayout. bind() resolves nine child views by
 * ID, stops at the first missing one and builds the binding only when all exist; the toolbar is
 * found as a plain view and wrapped in its own LottieBinding. inflate() inflates the layout and
 * hands the result to bind(). The root FrameLayout is exposed both through getRoot() and through
 * the public container field.
 */
package app.ui.screen;

import ui.binding.LottieBinding;

import resources.ScreenIds;
import resources.ScreenLayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class ScreenBinding implements ViewBinding {
    public final ImageView image;
    public final FrameLayout container;
    public final Button actionButton;
    public final TextInput inputField;
    public final TextView titleText;
    public final LottieBinding toolbar;
    public final FrameLayout contentFrame;
    public final RouterOverlayLayout overlay;
    public final TextView subtitleText;
    public final TextView captionText;
    private final FrameLayout root;

    private ScreenBinding(FrameLayout root, ImageView image, FrameLayout container, Button actionButton,
                          TextInput inputField, TextView titleText, LottieBinding toolbar, FrameLayout contentFrame,
                          RouterOverlayLayout overlay, TextView subtitleText, TextView captionText) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.overlay = overlay;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * id is reassigned before each lookup, so when the chain falls through it still holds the ID
     * that failed, and the exception below names that view.
     */
    public static ScreenBinding bind(View view) {
        int id = ScreenIds.imageId;
        ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
        if (image != null) {
            // The root view is the container, so it is cast rather than looked up, and id is not
            // changed. A root of another type throws ClassCastException instead of the
            // missing-view error.
            FrameLayout container = (FrameLayout) view;

            id = ScreenIds.actionButtonId;
            Button actionButton = (Button)ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {

                id = ScreenIds.inputFieldId;
                TextInput inputField = (TextInput)ViewBindings.findChildViewById(view, id);
                if (inputField != null) {

                    id = ScreenIds.titleTextId;
                    TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {

                        id = ScreenIds.toolbarId;
                        // The toolbar is fetched as an untyped View and passed to
                        // LottieBinding.bind, which builds the nested binding from it. Any
                        // exception that call throws comes from LottieBinding.bind itself, not
                        // from the missing-view message below.
                        View toolbarView = ViewBindings.findChildViewById(view, id);
                        if (toolbarView != null) {
                            LottieBinding toolbar = LottieBinding.bind(toolbarView);

                            id = ScreenIds.contentFrameId;
                            FrameLayout contentFrame = (FrameLayout)ViewBindings.findChildViewById(view, id);
                            if (contentFrame != null) {

                                id = ScreenIds.overlayId;
                                RouterOverlayLayout overlay = (RouterOverlayLayout)ViewBindings.findChildViewById(view, id);
                                if (overlay != null) {

                                    id = ScreenIds.subtitleTextId;
                                    TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {

                                        id = ScreenIds.captionTextId;
                                        TextView captionText = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (captionText != null) {
                                            // container fills both the root slot and the public
                                            // container slot, so getRoot() and container refer to
                                            // the same FrameLayout.
                                            return new ScreenBinding(container, image, container,
                                                    actionButton, inputField, titleText, toolbar, contentFrame,
                                                    overlay, subtitleText, captionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name makes the message readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the returned view is the layout root, then
        // added to parent by hand when asked. A null parent is allowed only when attachToParent is
        // false.
        View view = inflater.inflate(ScreenLayouts.layoutResourceId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
