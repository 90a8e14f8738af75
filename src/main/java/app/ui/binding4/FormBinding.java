/*
 * Binds the form screen. inflate creates a FrameLayout, and bind resolves seven children in a
 * fixed order: a button, a container wrapped as a LottieBinding, a text input, a message text, a
 * router overlay, a toolbar and a footer text. A missing child aborts binding with an exception
 * that names its ID. The result exposes each child as a public final field, and root and
 * rootLayout are the same view.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import commonres.CommonLayoutIds;
import commonres.CommonViewIds;
import ui.binding.LottieBinding;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class FormBinding implements ViewBinding {
    public final LottieBinding contentContainer;
    public final Button submitButton;
    public final TextInput input;
    public final TextView messageView;
    public final RouterOverlayLayout routerLayout;
    public final FrameLayout root;
    private final FrameLayout rootLayout;
    public final TextView footerView;
    public final Toolbar toolbar;

    private FormBinding(FrameLayout rootLayout, FrameLayout root, Button submitButton, LottieBinding contentContainer, TextInput input, TextView messageView, RouterOverlayLayout routerLayout, Toolbar toolbar, TextView footerView) {
        this.rootLayout = rootLayout;
        this.root = root;
        this.submitButton = submitButton;
        this.contentContainer = contentContainer;
        this.input = input;
        this.messageView = messageView;
        this.routerLayout = routerLayout;
        this.toolbar = toolbar;
        this.footerView = footerView;
    }

    public static FormBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a FrameLayout fails first,
        // with ClassCastException.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id is updated before each lookup, so when one fails the throw below reports that ID. For
        // example, if the toolbar is missing, id equals lineId and the message names that
        // resource.
        int id = CommonViewIds.appBarId;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = CommonViewIds.cardId;
            View containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView != null) {
                // The container is stored as a LottieBinding built from that view rather than as
                // the raw view.
                LottieBinding bind = LottieBinding.bind(containerView);
                id = CommonViewIds.fabId;
                TextInput textInput = (TextInput) ViewBindings.findChildViewById(rootView, id);
                if (textInput != null) {
                    id = CommonViewIds.frameId;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = CommonViewIds.imageId;
                        RouterOverlayLayout routerOverlayLayout = (RouterOverlayLayout) ViewBindings.findChildViewById(rootView, id);
                        if (routerOverlayLayout != null) {
                            id = CommonViewIds.lineId;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = CommonViewIds.listId;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    return new FormBinding(frameLayout, frameLayout, button, bind, textInput, textView, routerOverlayLayout, toolbar, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false defers
        // attaching. A true flag with a null parent throws on addView.
        View inflate = inflater.inflate(CommonLayoutIds.rowLayout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
