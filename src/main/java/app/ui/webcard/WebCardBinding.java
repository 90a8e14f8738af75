/*
 * View binding for a card layout rooted in a MaterialCardView, with a web view, a progress
 * indicator, two buttons, a container and a content frame. inflate builds the layout from
 * WebCardLayoutIds and passes it to bind. bind resolves each child through WebCardViewIds and
 * throws on the first missing one.
 */
package app.ui.webcard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.webcard.resources.WebCardLayoutIds;
import app.ui.webcard.resources.WebCardViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import uz.korzinka.go.ui.view.button.Button;

public final class WebCardBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot, and cardView refers to the same card.
     */
    private final MaterialCardView rootView;

    public final MaterialCardView cardView;

    public final Button primaryButton;

    public final ViewGroup container;

    public final CircularProgressIndicator progressIndicator;

    public final Button secondaryButton;

    public final FrameLayout contentFrame;

    public final WebView webView;

    private WebCardBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, Button button, ViewGroup viewGroup, CircularProgressIndicator circularProgressIndicator, Button button2, FrameLayout frameLayout, WebView webView) {
        this.rootView = materialCardView;
        this.cardView = materialCardView2;
        this.primaryButton = button;
        this.container = viewGroup;
        this.progressIndicator = circularProgressIndicator;
        this.secondaryButton = button2;
        this.contentFrame = frameLayout;
        this.webView = webView;
    }

    /**
     * Children are checked in order, with i set before each lookup, so the exception reports the
     * one that failed. For example, a layout missing only the web view passes five checks and
     * names WebCardViewIds.webViewId.
     */
    public static WebCardBinding bind(View view) {
        // Here the root cast comes first, so a root that is not a MaterialCardView throws a
        // ClassCastException before any child is searched.
        MaterialCardView materialCardView = (MaterialCardView) view;
        int i = WebCardViewIds.primaryButtonId;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = WebCardViewIds.containerId;
            ViewGroup viewGroup = (ViewGroup) ViewBindings.findChildViewById(view, i);
            if (viewGroup != null) {
                i = WebCardViewIds.progressIndicatorId;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, i);
                if (circularProgressIndicator != null) {
                    i = WebCardViewIds.secondaryButtonId;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button2 != null) {
                        i = WebCardViewIds.contentFrameId;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = WebCardViewIds.webViewId;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, i);
                            if (webView != null) {
                                // The root card fills both rootView and cardView.
                                return new WebCardBinding(materialCardView, materialCardView, button, viewGroup, circularProgressIndicator, button2, frameLayout, webView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, while i still holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with viewGroup supplying layout parameters but without attaching, attaches only
     * when z is true, and binds afterward; a null viewGroup with z true throws at addView.
     */
    public static WebCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(WebCardLayoutIds.layoutResourceId, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
