/*
 * Binds a frame-rooted layout to twenty-four fields: the root twice, twenty-one child views found
 * by id, and one nested LottieBinding built from a found child. inflate creates the layout without
 * attaching it, optionally adds it to the parent, and calls bind. bind walks a fixed chain of
 * twenty-two lookups, each nested inside the previous success. The first missing id ends the chain
 * and is reported by resource name in a NullPointerException, so a constructed instance never
 * holds a null field.
 */
package app.ui.binding5;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;
import com.google.android.material.appbar.AppBarLayout;

import uz.korzinka.go.ui.view.rating.ReviewRatingBar;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

import screenres.ScreenLayoutIds;
import screenres.ScreenViewIds;

/**
 * Binding class for a frame layout with an app bar, a rating bar and a stack router.
 */
public final class DetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root for contentFrame, so the two always refer to
     * one object.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root view cast to FrameLayout in bind, not looked up by id.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Found under inputListId, the last lookup in bind.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Found under cancelButtonId, the first lookup; if it is missing, nothing else is checked.
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Found under iconViewId.
     */
    @NonNull
    public final LinearLayout priceLayout;

    /**
     * Found under inputFieldId.
     */
    @NonNull
    public final LinearLayout ratingsContainer;

    /**
     * Found under textLayoutId.
     */
    @NonNull
    public final TextView reviewCountView;

    /**
     * Found under resultsListId.
     */
    @NonNull
    public final StackRouterView routerView;

    /**
     * Found under confirmButtonId.
     */
    @NonNull
    public final LinearLayout ratingLayout;

    /**
     * Found under viewPagerId; because it is typed as ReviewRatingBar, the view at that id must be
     * that class or a subclass.
     */
    @NonNull
    public final ReviewRatingBar ratingBar;

    /**
     * Found under priceViewId.
     */
    @NonNull
    public final LinearLayout tagsLayout;

    /**
     * Found under nameInputId.
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * Found under contentViewId.
     */
    @NonNull
    public final TextView priceView;

    /**
     * Found under dividerViewId.
     */
    @NonNull
    public final TextView descriptionView;

    /**
     * Found under codeInputId.
     */
    @NonNull
    public final RouterOverlayLayout overlayLayout;

    /**
     * Found under closeButtonId.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Found under actionButtonId.
     */
    @NonNull
    public final TextView footerTextView;

    /**
     * Found under cardViewId.
     */
    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * Found under footerId.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Found under checkBoxId.
     */
    @NonNull
    public final TextView dateView;

    /**
     * Found under iconButtonId.
     */
    @NonNull
    public final ImageView badgeView;

    /**
     * Found under labelViewId.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * A nested binding built by LottieBinding.bind from the child found under bannerId; callers
     * reach that child through this binding, not as a raw view.
     */
    @NonNull
    public final LottieBinding emptyState;

    /**
     * Found under submitButtonId.
     */
    @NonNull
    public final CardView summaryCard;

    /**
     * Parameter order follows bind's lookup order, not the field declaration order. Reordering
     * either side silently swaps same-typed views, such as the many TextView and LinearLayout
     * arguments.
     */
    private DetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout infoLayout,
                          @NonNull LinearLayout ratingLayout, @NonNull LinearLayout priceLayout,
                          @NonNull TextView titleView, @NonNull TextView subtitleView,
                          @NonNull TextView descriptionView, @NonNull LinearLayout actionsLayout,
                          @NonNull CardView summaryCard, @NonNull LinearLayout footerLayout,
                          @NonNull LottieBinding emptyState, @NonNull FrameLayout contentFrame,
                          @NonNull TextView dateView, @NonNull ImageView imageView,
                          @NonNull LinearLayout tagsLayout, @NonNull TextView priceView,
                          @NonNull LinearLayout ratingsContainer,
                          @NonNull TextView reviewCountView, @NonNull ReviewRatingBar ratingBar,
                          @NonNull RouterOverlayLayout overlayLayout,
                          @NonNull StackRouterView routerView, @NonNull ImageView badgeView,
                          @NonNull TextView footerTextView, @NonNull AppBarLayout appBar) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.ratingLayout = ratingLayout;
        this.priceLayout = priceLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.actionsLayout = actionsLayout;
        this.summaryCard = summaryCard;
        this.footerLayout = footerLayout;
        this.emptyState = emptyState;
        this.contentFrame = contentFrame;
        this.dateView = dateView;
        this.imageView = imageView;
        this.tagsLayout = tagsLayout;
        this.priceView = priceView;
        this.ratingsContainer = ratingsContainer;
        this.reviewCountView = reviewCountView;
        this.ratingBar = ratingBar;
        this.overlayLayout = overlayLayout;
        this.routerView = routerView;
        this.badgeView = badgeView;
        this.footerTextView = footerTextView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root, the same object as contentFrame.
        return rootView;
    }

    /**
     * Binds the view hierarchy to the provided root view.
     *
     * @param view The root view.
     * @return The bound view binding.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View view) {
        // Tracks the id of the current lookup; after any failed check it still names the missing
        // view for the message at the end.
        int _viewId;
        _viewId = ScreenViewIds.cancelButtonId;
        // findChildViewById searches below the root, not the root itself, and yields null when the
        // id is absent. The generic result is cast to the declared type, so a view of another
        // class throws ClassCastException here.
        final LinearLayout infoLayout = ViewBindings.findChildViewById(view, _viewId);
        // Each empty branch leaves _viewId set and falls through every enclosing else to the throw
        // after the chain.
        if (infoLayout == null) {

        } else {
            _viewId = ScreenViewIds.confirmButtonId;
            final LinearLayout ratingLayout = ViewBindings.findChildViewById(view, _viewId);
            if (ratingLayout == null) {

            } else {
                _viewId = ScreenViewIds.iconViewId;
                // These are three consecutive LinearLayout lookups. Only presence and type are
                // checked, so swapped ids in the layout would bind views to the wrong fields
                // without any error.
                final LinearLayout priceLayout = ViewBindings.findChildViewById(view, _viewId);
                if (priceLayout == null) {

                } else {
                    _viewId = ScreenViewIds.closeButtonId;
                    final TextView titleView = ViewBindings.findChildViewById(view, _viewId);
                    if (titleView == null) {

                    } else {
                        _viewId = ScreenViewIds.nameInputId;
                        // subtitleView and descriptionView are both TextView, so only the id, not
                        // the type, distinguishes them.
                        final TextView subtitleView = ViewBindings.findChildViewById(view, _viewId);
                        if (subtitleView == null) {

                        } else {
                            _viewId = ScreenViewIds.dividerViewId;
                            final TextView descriptionView = ViewBindings.findChildViewById(view, _viewId);
                            if (descriptionView == null) {

                            } else {
                                _viewId = ScreenViewIds.cardViewId;
                                final LinearLayout actionsLayout = ViewBindings.findChildViewById(view, _viewId);
                                if (actionsLayout == null) {

                                } else {
                                    _viewId = ScreenViewIds.submitButtonId;
                                    // summaryCard must be an androidx CardView; a Material card
                                    // there also passes the cast, since it extends CardView.
                                    final CardView summaryCard = ViewBindings.findChildViewById(view, _viewId);
                                    if (summaryCard == null) {

                                    } else {
                                        _viewId = ScreenViewIds.footerId;
                                        final LinearLayout footerLayout = ViewBindings.findChildViewById(view, _viewId);
                                        if (footerLayout == null) {

                                        } else {
                                            _viewId = ScreenViewIds.bannerId;
                                            // Looked up as a plain View because it is handed to
                                            // LottieBinding.bind rather than stored directly.
                                            final View emptyStateView = ViewBindings.findChildViewById(view, _viewId);
                                            if (emptyStateView == null) {

                                            } else {
                                                // The nested binding is built before the remaining
                                                // lookups; if a later one fails, it is discarded
                                                // along with the rest.
                                                final LottieBinding emptyState =
                                                        LottieBinding.bind(emptyStateView);
                                                // The root itself, cast rather than looked up; a
                                                // root that is not a FrameLayout throws
                                                // ClassCastException.
                                                final FrameLayout contentFrame = (FrameLayout) view;
                                                _viewId = ScreenViewIds.checkBoxId;
                                                final TextView dateView = ViewBindings.findChildViewById(view, _viewId);
                                                if (dateView == null) {

                                                } else {
                                                    _viewId = ScreenViewIds.labelViewId;
                                                    final ImageView imageView = ViewBindings.findChildViewById(view, _viewId);
                                                    // imageView at labelViewId and badgeView at
                                                    // iconButtonId are both ImageView, so only their ids
                                                    // tell them apart.
                                                    if (imageView == null) {

                                                    } else {
                                                        _viewId = ScreenViewIds.priceViewId;
                                                        final LinearLayout tagsLayout = ViewBindings.findChildViewById(view, _viewId);
                                                        if (tagsLayout == null) {

                                                        } else {
                                                            _viewId = ScreenViewIds.contentViewId;
                                                            final TextView priceView = ViewBindings.findChildViewById(view, _viewId);
                                                            if (priceView == null) {

                                                            } else {
                                                                _viewId = ScreenViewIds.inputFieldId;
                                                                // ratingsContainer, from inputFieldId, is a separate
                                                                // view from ratingLayout, from confirmButtonId.
                                                                final LinearLayout ratingsContainer =
                                                                        ViewBindings.findChildViewById(view, _viewId);
                                                                if (ratingsContainer == null) {

                                                                } else {
                                                                    _viewId = ScreenViewIds.textLayoutId;
                                                                    final TextView reviewCountView =
                                                                            ViewBindings.findChildViewById(view, _viewId);
                                                                    if (reviewCountView == null) {

                                                                    } else {
                                                                        _viewId = ScreenViewIds.viewPagerId;
                                                                        final ReviewRatingBar ratingBar =
                                                                                ViewBindings.findChildViewById(view, _viewId);
                                                                        if (ratingBar == null) {

                                                                        } else {
                                                                            _viewId = ScreenViewIds.codeInputId;
                                                                            // The assignment throws ClassCastException unless a
                                                                            // RouterOverlayLayout or a subclass sits at
                                                                            // codeInputId.
                                                                            final RouterOverlayLayout overlayLayout =
                                                                                    ViewBindings.findChildViewById(view, _viewId);
                                                                            if (overlayLayout == null) {

                                                                            } else {
                                                                                _viewId = ScreenViewIds.resultsListId;
                                                                                // routerView must be a StackRouterView at
                                                                                // resultsListId; a different view class there throws
                                                                                // on assignment.
                                                                                final StackRouterView routerView =
                                                                                        ViewBindings.findChildViewById(view, _viewId);
                                                                                if (routerView == null) {

                                                                                } else {
                                                                                    _viewId = ScreenViewIds.iconButtonId;
                                                                                    final ImageView badgeView =
                                                                                            ViewBindings.findChildViewById(view, _viewId);
                                                                                    if (badgeView == null) {

                                                                                    } else {
                                                                                        _viewId = ScreenViewIds.actionButtonId;
                                                                                        // footerTextView accepts any TextView subclass at
                                                                                        // actionButtonId, Button included, since only the
                                                                                        // type is checked.
                                                                                        final TextView footerTextView =
                                                                                                ViewBindings.findChildViewById(view, _viewId);
                                                                                        if (footerTextView == null) {

                                                                                        } else {
                                                                                            _viewId = ScreenViewIds.inputListId;
                                                                                            // The final lookup, so a missing app bar is only
                                                                                            // discovered after every other view was found.
                                                                                            final AppBarLayout appBar =
                                                                                                    ViewBindings.findChildViewById(view, _viewId);
                                                                                            if (appBar == null) {

                                                                                            } else {
                                                                                                // Reached only after all twenty-two lookups
                                                                                                // succeeded; contentFrame fills both the rootView
                                                                                                // and contentFrame slots.
                                                                                                return new DetailBinding(contentFrame, infoLayout,
                                                                                                        ratingLayout, priceLayout, titleView, subtitleView,
                                                                                                        descriptionView, actionsLayout, summaryCard,
                                                                                                        footerLayout, emptyState, contentFrame, dateView,
                                                                                                        imageView, tagsLayout, priceView, ratingsContainer,
                                                                                                        reviewCountView, ratingBar, overlayLayout, routerView,
                                                                                                        badgeView, footerTextView, appBar);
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
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout has no view with codeInputId, overlayLayout is null and _viewId
        // still holds codeInputId, so the message ends with that id's resource name. routerView,
        // badgeView, footerTextView and appBar are never checked.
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
    public static DetailBinding inflate(@NonNull LayoutInflater inflater,
                                        @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it
        // while returning the new root, which bind needs; addView attaches the root only when
        // asked.
        final View root = inflater.inflate(ScreenLayoutIds.sheetLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so if a required child is missing, the exception comes with the
        // root already attached to parent.
        return bind(root);
    }
}
