/*
 * Binds the main screen layout to typed view references, including a nested LottieBinding for the
 * bonus animation. inflate creates the view from LayoutIds.mainScreen and passes it to bind, which
 * resolves each required child in a fixed order; each lookup runs only after the previous one
 * succeeded. On success the private constructor stores every reference in final fields. At the
 * first missing child, bind throws with that child's resource name, so a partially bound screen is
 * never returned.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import SB.LayoutIds;
import SB.ViewIds;
import ui.binding.LottieBinding;
import uz.korzinka.go.ui.view.button.Button;

public final class MainScreenBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ImageButton backButton;
    public final TextView balanceText;
    public final TextView bonusText;
    public final ShimmerFrameLayout bonusShimmer;
    /**
     * Holds the nested binding that LottieBinding.bind created over the bonusAnimationView child,
     * not that child view itself.
     */
    public final LottieBinding bonusAnimationView;
    public final TextView cardNumberText;
    public final ImageView coinImage;
    public final LinearLayout contentLayout;
    /**
     * Kept as a plain View: bind looks it up without any cast, so a view of any class with that id
     * is accepted.
     */
    public final View divider;
    public final LinearLayout errorBlock;
    /**
     * errorRetryButton and repeatButton use the imported app Button view class, not the Android
     * widget.
     */
    public final Button errorRetryButton;
    public final TextView errorText;
    public final TextView priceText;
    public final Button repeatButton;
    /**
     * The inflated FrameLayout itself, returned by getRoot; bind casts the passed view to
     * FrameLayout when constructing.
     */
    private final FrameLayout rootView;
    public final NestedScrollView scrollView;

    /**
     * Inflates with root as parent for layout params but unattached. It then adds the view only
     * when attachToRoot is true, which requires a non-null root.
     */
    public static MainScreenBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        final View view = inflater.inflate(LayoutIds.mainScreen, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order here differs from both the field order and the constructor parameter order.
     * A changed layout must keep every id below, or bind fails at the first absent one.
     */
    public static MainScreenBinding bind(final View root) {
        // Holds the id of the view looked up last, reported if it is missing.
        int id = ViewIds.backButton;
        // Each cast assumes the layout declares that class for the id; a mismatched type throws
        // ClassCastException rather than the missing-view error below.
        final ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = ViewIds.repeatButton;
            final Button repeatButton = (Button) ViewBindings.findChildViewById(root, id);
            if (repeatButton != null) {
                id = ViewIds.balanceText;
                final TextView balanceText = (TextView) ViewBindings.findChildViewById(root, id);
                if (balanceText != null) {
                    id = ViewIds.divider;
                    final View divider = ViewBindings.findChildViewById(root, id);
                    if (divider != null) {
                        id = ViewIds.contentLayout;
                        final LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (contentLayout != null) {
                            id = ViewIds.avatarImage;
                            final ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, id);
                            if (avatarImage != null) {
                                id = ViewIds.bonusAnimationView;
                                // The nested binding is created as soon as this child is found,
                                // before errorBlock and the remaining ids are looked up.
                                final View bonusAnimationView = ViewBindings.findChildViewById(root, id);
                                if (bonusAnimationView != null) {
                                    final LottieBinding bonusAnimationBinding = LottieBinding.bind(bonusAnimationView);
                                    id = ViewIds.errorBlock;
                                    // errorBlock, errorRetryButton and errorText are all required
                                    // lookups, so these error views must be declared in the layout
                                    // for bind to succeed.
                                    final LinearLayout errorBlock = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (errorBlock != null) {
                                        id = ViewIds.errorRetryButton;
                                        final Button errorRetryButton = (Button) ViewBindings.findChildViewById(root, id);
                                        if (errorRetryButton != null) {
                                            id = ViewIds.scrollView;
                                            final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
                                            if (scrollView != null) {
                                                id = ViewIds.coinImage;
                                                final ImageView coinImage = (ImageView) ViewBindings.findChildViewById(root, id);
                                                if (coinImage != null) {
                                                    id = ViewIds.bonusShimmer;
                                                    final ShimmerFrameLayout bonusShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(root, id);
                                                    // bonusShimmer is cast to ShimmerFrameLayout from
                                                    // the Facebook shimmer library, so the layout must
                                                    // declare that class at this id.
                                                    if (bonusShimmer != null) {
                                                        id = ViewIds.cardNumberText;
                                                        final TextView cardNumberText = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (cardNumberText != null) {
                                                            id = ViewIds.errorText;
                                                            final TextView errorText = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (errorText != null) {
                                                                id = ViewIds.priceText;
                                                                final TextView priceText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                if (priceText != null) {
                                                                    id = ViewIds.bonusText;
                                                                    final TextView bonusText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (bonusText != null) {
                                                                        // Reached only when every lookup above returned
                                                                        // non-null. The root cast here throws
                                                                        // ClassCastException if the layout root is not a
                                                                        // FrameLayout.
                                                                        return new MainScreenBinding((FrameLayout) root, backButton,
                                                                                repeatButton, balanceText, divider, contentLayout, avatarImage,
                                                                                bonusAnimationBinding, errorBlock, errorRetryButton, scrollView,
                                                                                coinImage, bonusShimmer, cardNumberText, errorText, priceText,
                                                                                bonusText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the failed lookup. For example, if priceText is absent, the chain stops after
        // errorText and ViewIds.priceText becomes the resource name in the NullPointerException
        // message.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only bind calls this, after every argument was checked for null, so each field is non-null.
     */
    private MainScreenBinding(final FrameLayout rootView, final ImageButton backButton, final Button repeatButton, final TextView balanceText, final View divider, final LinearLayout contentLayout, final ImageView avatarImage, final LottieBinding bonusAnimationView, final LinearLayout errorBlock, final Button errorRetryButton, final NestedScrollView scrollView, final ImageView coinImage, final ShimmerFrameLayout bonusShimmer, final TextView cardNumberText, final TextView errorText, final TextView priceText, final TextView bonusText) {

        this.rootView = rootView;
        this.backButton = backButton;
        this.repeatButton = repeatButton;
        this.balanceText = balanceText;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.bonusAnimationView = bonusAnimationView;
        this.errorBlock = errorBlock;
        this.errorRetryButton = errorRetryButton;
        this.scrollView = scrollView;
        this.coinImage = coinImage;
        this.bonusShimmer = bonusShimmer;
        this.cardNumberText = cardNumberText;
        this.errorText = errorText;
        this.priceText = priceText;
        this.bonusText = bonusText;
    }

    /**
     * Returns the FrameLayout passed to the constructor, the same view bind received.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
