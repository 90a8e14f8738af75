/*
 * View binding for a card layout whose root is a MaterialCardView. bind() looks up each required
 * child by ID in a fixed order and builds the binding only when all are present, and inflate()
 * inflates the layout and hands the result to bind(). The root card is exposed both through
 * getRoot() and through the public cardContent field.
 */
package app.ui.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;

public final class CardBinding implements ViewBinding {
    public final Button actionButton;
    public final ViewGroup contentContainer;
    public final MaterialCardView cardContent;
    public final CircularProgressIndicator progressIndicator;
    public final Button closeButton;
    public final FrameLayout frameLayout;
    public final WebView webView;
    private final MaterialCardView rootCard;

    private CardBinding(MaterialCardView root, Button actionButton, ViewGroup container, CircularProgressIndicator progress,
                        Button closeButton, FrameLayout content, MaterialCardView cardContent, WebView webView) {
        this.rootCard = root;
        this.actionButton = actionButton;
        this.contentContainer = container;
        this.progressIndicator = progress;
        this.closeButton = closeButton;
        this.frameLayout = content;
        this.cardContent = cardContent;
        this.webView = webView;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootCard;
    }

    /**
     * The lookups are nested, so the first missing view ends the chain. id always holds the ID of
     * the lookup just tried, which lets the error after the chain name exactly that view.
     */
    public static CardBinding bind(View view) {
        int id = ViewIds.firstViewId;
        Button actionButton = (Button)ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = ViewIds.secondViewId;
            ViewGroup contentContainer = (ViewGroup)ViewBindings.findChildViewById(view, id);
            if (contentContainer != null) {
                id = ViewIds.thirdViewId;
                CircularProgressIndicator progressIndicator = (CircularProgressIndicator)ViewBindings.findChildViewById(view, id);
                if (progressIndicator != null) {
                    id = ViewIds.fourthViewId;
                    Button closeButton = (Button)ViewBindings.findChildViewById(view, id);
                    if (closeButton != null) {
                        id = ViewIds.fifthViewId;
                        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            // The root is itself the card, so it is cast rather than looked up,
                            // and id is left unchanged. A root of another type throws
                            // ClassCastException instead of the missing-view error.
                            MaterialCardView card = (MaterialCardView)view;
                            id = ViewIds.seventhViewId;
                            WebView webView = (WebView)ViewBindings.findChildViewById(view, id);
                            if (webView != null) {
                                // card is passed twice and fills both the private root and the
                                // public cardContent.
                                return new CardBinding(card, actionButton, contentContainer, progressIndicator,
                                        closeButton, frameLayout, card, webView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the returned view the layout's own root rather
        // than the parent, and the view is then added by hand when asked. parent must be non-null
        // when attachToParent is true.
        View view = inflater.inflate(LayoutIds.layoutResourceId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
