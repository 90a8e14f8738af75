/*
 * Binds the promotion overview screen, a RouterOverlayLayout root, to public typed fields for the
 * following: its buttons, header image, text rows, section lists, a banner container, a shimmer
 * layout, a scroll view and two included sub-layouts. bind resolves the children one by one in
 * declaration order and either returns an instance with all fields set or throws on the first id
 * it cannot find. inflate inflates the overview layout, optionally attaches it to the parent, and
 * passes the root to bind. getRoot returns the bound root, which routerLayout also references.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ui.binding.LottieBinding;
import res.LayoutIds;
import app.res.ids.ViewIds;
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class PromotionOverviewBinding2 implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot and also stored in routerLayout. It cannot come
     * from findChildViewById, which searches only the views below the one it is given, so bind
     * casts the root itself.
     */
    private final RouterOverlayLayout rootView;

    /**
     * The fields typed Button use the Button class imported from the app's ui.view.button package,
     * not android.widget.Button. The layout must declare those views with that class, or bind
     * fails on the cast. backButton, by contrast, is a platform ImageButton.
     */
    public final Button actionButton;
    public final ImageButton backButton;
    public final FrameLayout bannerContainer;
    /**
     * The first, second, fourth and fifth sections each have a title TextView, a container
     * LinearLayout and a SnapRecyclerView list. The third has only thirdSectionList. Code that
     * walks the sections by title or container therefore has to handle the third separately.
     */
    public final TextView firstSectionTitle;
    public final LinearLayout firstSectionLayout;
    public final SnapRecyclerView firstSectionList;
    public final TextView secondSectionTitle;
    public final LinearLayout secondSectionLayout;
    public final SnapRecyclerView secondSectionList;
    public final TextView subtitleText;
    public final LinearLayout subtitleLayout;
    public final Button detailsButton;
    public final ImageView headerImage;
    public final Button infoButton;
    public final LinearLayout infoLayout;
    public final TextView descriptionText;
    /**
     * includedLayout and contentIncludedLayout hold nested bindings rather than views: a
     * LottieBinding and a PromotionContentBinding, each built from an include root found by id.
     * Their children are reached through those binding objects.
     */
    public final LottieBinding includedLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final LinearLayout firstRowLayout;
    public final LinearLayout secondRowLayout;
    public final TextView sixthText;
    public final PromotionContentBinding contentIncludedLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout itemLayout;
    /**
     * A plain androidx RecyclerView, unlike the section lists, which are typed SnapRecyclerView.
     * The view at this id only has to be castable to RecyclerView.
     */
    public final RecyclerView recyclerView;
    public final TextView itemTitle;
    /**
     * Found by id below the root, so it is always a different view from routerLayout, even though
     * both share the RouterOverlayLayout type.
     */
    public final RouterOverlayLayout overlayLayout;
    /**
     * Same instance as rootView, assigned by casting the root rather than by a lookup.
     */
    public final RouterOverlayLayout routerLayout;
    public final SnapRecyclerView thirdSectionList;
    public final NestedScrollView scrollView;
    /**
     * The shimmer library's ShimmerFrameLayout. bind requires it to be present like every other
     * child.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final Button bottomButton;
    public final TextView captionText;
    public final TextView titleText;
    public final Button footerButton;
    public final LinearLayout fourthSectionLayout;
    public final SnapRecyclerView fourthSectionList;
    public final TextView fourthSectionTitle;
    public final LinearLayout fifthSectionLayout;
    public final TextView fifthSectionTitle;
    public final SnapRecyclerView fifthSectionList;
    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     * Parameters are positional, and many share a type (TextView, Button, LinearLayout,
     * SnapRecyclerView). Two neighbours swapped at the call site would still compile and silently
     * bind the wrong view, so the call in bind must stay aligned with this list.
     */
    private PromotionOverviewBinding2(RouterOverlayLayout rootView, Button actionButton, ImageButton backButton,
            FrameLayout bannerContainer, TextView firstSectionTitle, LinearLayout firstSectionLayout,
            SnapRecyclerView firstSectionList, TextView secondSectionTitle, LinearLayout secondSectionLayout,
            SnapRecyclerView secondSectionList, TextView subtitleText, LinearLayout subtitleLayout, Button detailsButton,
            ImageView headerImage, Button infoButton, LinearLayout infoLayout, TextView descriptionText,
            LottieBinding includedLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText, LinearLayout firstRowLayout, LinearLayout secondRowLayout, TextView sixthText,
            PromotionContentBinding contentIncludedLayout, Button primaryButton, Button secondaryButton,
            LinearLayout itemLayout, RecyclerView recyclerView, TextView itemTitle, RouterOverlayLayout overlayLayout,
            RouterOverlayLayout routerLayout, SnapRecyclerView thirdSectionList, NestedScrollView scrollView,
            ShimmerFrameLayout shimmerLayout, Button bottomButton, TextView captionText, TextView titleText,
            Button footerButton, LinearLayout fourthSectionLayout, SnapRecyclerView fourthSectionList,
            TextView fourthSectionTitle, LinearLayout fifthSectionLayout, TextView fifthSectionTitle,
            SnapRecyclerView fifthSectionList) {
        // Plain one-to-one reference assignments with no checks, since bind has already verified
        // every argument.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.bannerContainer = bannerContainer;
        this.firstSectionTitle = firstSectionTitle;
        this.firstSectionLayout = firstSectionLayout;
        this.firstSectionList = firstSectionList;
        this.secondSectionTitle = secondSectionTitle;
        this.secondSectionLayout = secondSectionLayout;
        this.secondSectionList = secondSectionList;
        this.subtitleText = subtitleText;
        this.subtitleLayout = subtitleLayout;
        this.detailsButton = detailsButton;
        this.headerImage = headerImage;
        this.infoButton = infoButton;
        this.infoLayout = infoLayout;
        this.descriptionText = descriptionText;
        this.includedLayout = includedLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.sixthText = sixthText;
        this.contentIncludedLayout = contentIncludedLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.itemLayout = itemLayout;
        this.recyclerView = recyclerView;
        this.itemTitle = itemTitle;
        this.overlayLayout = overlayLayout;
        this.routerLayout = routerLayout;
        this.thirdSectionList = thirdSectionList;
        this.scrollView = scrollView;
        this.shimmerLayout = shimmerLayout;
        this.bottomButton = bottomButton;
        this.captionText = captionText;
        this.titleText = titleText;
        this.footerButton = footerButton;
        this.fourthSectionLayout = fourthSectionLayout;
        this.fourthSectionList = fourthSectionList;
        this.fourthSectionTitle = fourthSectionTitle;
        this.fifthSectionLayout = fifthSectionLayout;
        this.fifthSectionTitle = fifthSectionTitle;
        this.fifthSectionList = fifthSectionList;
    }
    public static PromotionOverviewBinding2 bind(View rootView) {
        // i is set before every lookup, so when the nested checks exit early the throw at the end
        // reports the id that failed. Lookups run in field order, and the first missing view wins.
        // Later views are not examined, so a layout missing several ids reports only the earliest
        // one in this sequence.
        int i = ViewIds.actionButton;
        // Each result is cast straight to its field type. A view with the right id but a different
        // class throws ClassCastException instead of the missing-view NullPointerException.
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, i);
        // Each if encloses the rest of the method up to the return. A null at any depth skips
        // every later lookup and drops through the closing braces to the throw.
        if (actionButton != null) {
            i = ViewIds.backButton;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
            if (backButton != null) {
                i = ViewIds.bannerContainer;
                FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (bannerContainer != null) {
                    i = ViewIds.firstSectionTitle;
                    TextView firstSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (firstSectionTitle != null) {
                        i = ViewIds.firstSectionLayout;
                        LinearLayout firstSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (firstSectionLayout != null) {
                            i = ViewIds.firstSectionList;
                            // The first section's title, container and list are checked as a group
                            // in that order. The second section repeats the same order right
                            // after, while the fourth and fifth, further down, use different
                            // orders.
                            SnapRecyclerView firstSectionList = (SnapRecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (firstSectionList != null) {
                                i = ViewIds.secondSectionTitle;
                                TextView secondSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (secondSectionTitle != null) {
                                    i = ViewIds.secondSectionLayout;
                                    LinearLayout secondSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (secondSectionLayout != null) {
                                        i = ViewIds.secondSectionList;
                                        SnapRecyclerView secondSectionList = (SnapRecyclerView) ViewBindings.findChildViewById(rootView, i);
                                        if (secondSectionList != null) {
                                            i = ViewIds.subtitleText;
                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (subtitleText != null) {
                                                i = ViewIds.subtitleLayout;
                                                // subtitleLayout is checked after subtitleText,
                                                // whereas the section groups check their title first
                                                // and then the container. This order only decides
                                                // which id is reported when both are missing.
                                                LinearLayout subtitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (subtitleLayout != null) {
                                                    i = ViewIds.detailsButton;
                                                    Button detailsButton = (Button) ViewBindings.findChildViewById(rootView, i);
                                                    if (detailsButton != null) {
                                                        i = ViewIds.headerImage;
                                                        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (headerImage != null) {
                                                            i = ViewIds.infoButton;
                                                            Button infoButton = (Button) ViewBindings.findChildViewById(rootView, i);
                                                            if (infoButton != null) {
                                                                i = ViewIds.infoLayout;
                                                                LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (infoLayout != null) {
                                                                    i = ViewIds.descriptionText;
                                                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (descriptionText != null) {
                                                                        i = ViewIds.includedLayout;
                                                                        // The include root is fetched as a bare View and
                                                                        // handed to LottieBinding.bind immediately, before
                                                                        // firstText is looked up. Any exception from that
                                                                        // nested bind propagates from here, ahead of the
                                                                        // remaining lookups.
                                                                        View includedLayout = ViewBindings.findChildViewById(rootView, i);
                                                                        if (includedLayout != null) {
                                                                            LottieBinding bindIncludedLayout = LottieBinding.bind(includedLayout);
                                                                            i = ViewIds.firstText;
                                                                            // Example: if every view through includedLayout is
                                                                            // found but firstText is absent, control falls
                                                                            // through all enclosing ifs with i equal to
                                                                            // ViewIds.firstText. The message then carries that
                                                                            // id's resource name from getResourceName.
                                                                            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (firstText != null) {
                                                                                i = ViewIds.secondText;
                                                                                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (secondText != null) {
                                                                                    i = ViewIds.thirdText;
                                                                                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (thirdText != null) {
                                                                                        i = ViewIds.fourthText;
                                                                                        TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (fourthText != null) {
                                                                                            i = ViewIds.fifthText;
                                                                                            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (fifthText != null) {
                                                                                                i = ViewIds.firstRowLayout;
                                                                                                // The two row layouts are looked up after the five
                                                                                                // numbered texts and before sixthText, matching the
                                                                                                // field and parameter order. Moving a field means
                                                                                                // moving its lookup and its argument too, or the
                                                                                                // reported id and the positional call drift apart.
                                                                                                LinearLayout firstRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (firstRowLayout != null) {
                                                                                                    i = ViewIds.secondRowLayout;
                                                                                                    LinearLayout secondRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (secondRowLayout != null) {
                                                                                                        i = ViewIds.sixthText;
                                                                                                        TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (sixthText != null) {
                                                                                                            i = ViewIds.contentIncludedLayout;
                                                                                                            View contentIncludedLayout = ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (contentIncludedLayout != null) {
                                                                                                                // The second include root must exist, and it is
                                                                                                                // bound as a PromotionContentBinding before
                                                                                                                // primaryButton is checked. The constructor receives
                                                                                                                // the nested binding object, not the raw View.
                                                                                                                PromotionContentBinding bindContentIncludedLayout = PromotionContentBinding.bind(contentIncludedLayout);
                                                                                                                i = ViewIds.primaryButton;
                                                                                                                Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (primaryButton != null) {
                                                                                                                    i = ViewIds.secondaryButton;
                                                                                                                    Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (secondaryButton != null) {
                                                                                                                        i = ViewIds.itemLayout;
                                                                                                                        // itemLayout, recyclerView and itemTitle are checked
                                                                                                                        // as a group with the container first, the reverse
                                                                                                                        // of the subtitle pair above.
                                                                                                                        LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (itemLayout != null) {
                                                                                                                            i = ViewIds.recyclerView;
                                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (recyclerView != null) {
                                                                                                                                i = ViewIds.itemTitle;
                                                                                                                                TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (itemTitle != null) {
                                                                                                                                    i = ViewIds.overlayLayout;
                                                                                                                                    RouterOverlayLayout overlayLayout = (RouterOverlayLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (overlayLayout != null) {
                                                                                                                                        // The root cast happens here, between overlayLayout
                                                                                                                                        // and thirdSectionList. A root of another class
                                                                                                                                        // fails with ClassCastException only after the first
                                                                                                                                        // 32 lookups have succeeded, and no id is recorded
                                                                                                                                        // for this step.
                                                                                                                                        RouterOverlayLayout routerLayout = (RouterOverlayLayout) rootView;
                                                                                                                                        i = ViewIds.thirdSectionList;
                                                                                                                                        // Unlike the other section lists, this one has no
                                                                                                                                        // title or container lookup beside it.
                                                                                                                                        SnapRecyclerView thirdSectionList = (SnapRecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (thirdSectionList != null) {
                                                                                                                                            i = ViewIds.scrollView;
                                                                                                                                            // Cast to androidx NestedScrollView, so a plain
                                                                                                                                            // ScrollView declared at this id would fail with
                                                                                                                                            // ClassCastException.
                                                                                                                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (scrollView != null) {
                                                                                                                                                i = ViewIds.shimmerLayout;
                                                                                                                                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (shimmerLayout != null) {
                                                                                                                                                    i = ViewIds.bottomButton;
                                                                                                                                                    Button bottomButton = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (bottomButton != null) {
                                                                                                                                                        i = ViewIds.captionText;
                                                                                                                                                        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (captionText != null) {
                                                                                                                                                            i = ViewIds.titleText;
                                                                                                                                                            // captionText and titleText are TextViews looked up
                                                                                                                                                            // back to back. Their arguments must keep this order
                                                                                                                                                            // in the constructor call, because the compiler
                                                                                                                                                            // would not catch a swap.
                                                                                                                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (titleText != null) {
                                                                                                                                                                i = ViewIds.footerButton;
                                                                                                                                                                Button footerButton = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (footerButton != null) {
                                                                                                                                                                    // The fourth section is looked up layout, list,
                                                                                                                                                                    // title, while the fifth goes layout, title, list.
                                                                                                                                                                    // The constructor parameters follow the same orders,
                                                                                                                                                                    // so reordering in one place must be mirrored in the
                                                                                                                                                                    // other.
                                                                                                                                                                    i = ViewIds.fourthSectionLayout;
                                                                                                                                                                    LinearLayout fourthSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    if (fourthSectionLayout != null) {
                                                                                                                                                                        i = ViewIds.fourthSectionList;
                                                                                                                                                                        SnapRecyclerView fourthSectionList = (SnapRecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if (fourthSectionList != null) {
                                                                                                                                                                            i = ViewIds.fourthSectionTitle;
                                                                                                                                                                            TextView fourthSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            if (fourthSectionTitle != null) {
                                                                                                                                                                                i = ViewIds.fifthSectionLayout;
                                                                                                                                                                                LinearLayout fifthSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (fifthSectionLayout != null) {
                                                                                                                                                                                    i = ViewIds.fifthSectionTitle;
                                                                                                                                                                                    TextView fifthSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                    if (fifthSectionTitle != null) {
                                                                                                                                                                                        // Last lookup. Reaching the return below means all
                                                                                                                                                                                        // 45 child lookups succeeded and the root cast
                                                                                                                                                                                        // passed.
                                                                                                                                                                                        i = ViewIds.fifthSectionList;
                                                                                                                                                                                        SnapRecyclerView fifthSectionList = (SnapRecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                        if (fifthSectionList != null) {
                                                                                                                                                                                            // routerLayout fills both the rootView parameter and
                                                                                                                                                                                            // the routerLayout field, and the two nested
                                                                                                                                                                                            // bindings are passed in place of their include
                                                                                                                                                                                            // roots. Arguments are matched by position only, so
                                                                                                                                                                                            // this list must mirror the constructor exactly.
                                                                                                                                                                                            return new PromotionOverviewBinding2(routerLayout, actionButton, backButton, bannerContainer,
                                                                                                                                                                                                    firstSectionTitle, firstSectionLayout, firstSectionList, secondSectionTitle,
                                                                                                                                                                                                    secondSectionLayout, secondSectionList, subtitleText, subtitleLayout, detailsButton,
                                                                                                                                                                                                    headerImage, infoButton, infoLayout, descriptionText, bindIncludedLayout, firstText,
                                                                                                                                                                                                    secondText, thirdText, fourthText, fifthText, firstRowLayout, secondRowLayout,
                                                                                                                                                                                                    sixthText, bindContentIncludedLayout, primaryButton, secondaryButton, itemLayout,
                                                                                                                                                                                                    recyclerView, itemTitle, overlayLayout, routerLayout, thirdSectionList, scrollView,
                                                                                                                                                                                                    shimmerLayout, bottomButton, captionText, titleText, footerButton,
                                                                                                                                                                                                    fourthSectionLayout, fourthSectionList, fourthSectionTitle, fifthSectionLayout,
                                                                                                                                                                                                    fifthSectionTitle, fifthSectionList);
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
        }
        // Reached when a required child view is missing; i holds its id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
    }

    /**
     * bind can be used directly on an overview tree inflated elsewhere. This method only adds the
     * inflation and the optional attach before calling it.
     */
    public static PromotionOverviewBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent supplies the root's layout parameters without attaching it.
        // Attachment happens through addView only when requested, so parent must be non-null in
        // that case, and bind runs on the root either way.
        View root = inflater.inflate(LayoutIds.promotionOverview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RouterOverlayLayout getRoot() {
        return rootView;
    }
}
