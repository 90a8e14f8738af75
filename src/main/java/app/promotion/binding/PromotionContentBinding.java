/*
 * Wraps the views of an inflated LinearLayout block so callers reach its fifteen named children as
 * typed, non-null fields instead of looking each one up. The only way to get an instance is the
 * static bind. It searches the given root for each child id in turn, then either builds the
 * binding or throws, naming the first id it could not find. After that the binding holds plain
 * references: getRoot hands back the root it was bound to, and no field changes again.
 */
package app.promotion.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ids.ViewIds;
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView;
import uz.korzinka.go.ui.view.button.TeritaryButton;

/**
 * Binding of the multi-activity block that the promotion overview includes (PromotionOverviewBinding2
 * binds it as contentIncludedLayout): intro slides, the user's cards, the chosen card's activities
 * and the prizes.
 */
public final class PromotionContentBinding implements ViewBinding {
    /**
     * The root the children were found under. It stays private and is reached only through
     * getRoot, and it is typed LinearLayout because bind casts it to that.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView activitiesDescriptionTextView;
    @NonNull
    public final TextView activitiesTitleTextView;
    @NonNull
    public final LinearLayout activityLayout;
    @NonNull
    public final SnapRecyclerView cardsRecyclerView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView pendingCountTextView;
    @NonNull
    public final TextView pendingEmptyCountTextView;
    @NonNull
    public final TeritaryButton prizesAllTeritaryButton;
    @NonNull
    public final LinearLayout prizesLayout;
    @NonNull
    public final SnapRecyclerView slidesRecyclerView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final SnapRecyclerView vouchersRecyclerView;

    /**
     * Private, so every instance comes from bind and every field is known to be non-null. The
     * parameters go into fields in the order bind passes them; most are TextView, so a swapped
     * pair would still compile and bind the wrong views.
     */
    private PromotionContentBinding(@NonNull LinearLayout rootView, @NonNull TextView activitiesDescriptionTextView, @NonNull TextView activitiesTitleTextView, @NonNull LinearLayout activityLayout, @NonNull SnapRecyclerView cardsRecyclerView, @NonNull TextView dateView, @NonNull TextView footerView, @NonNull TextView headerView, @NonNull TextView introText, @NonNull TextView pendingCountTextView, @NonNull TextView pendingEmptyCountTextView, @NonNull TeritaryButton prizesAllTeritaryButton, @NonNull LinearLayout prizesLayout, @NonNull SnapRecyclerView slidesRecyclerView, @NonNull TextView timeView, @NonNull SnapRecyclerView vouchersRecyclerView) {
        this.rootView = rootView;
        this.activitiesDescriptionTextView = activitiesDescriptionTextView;
        this.activitiesTitleTextView = activitiesTitleTextView;
        this.activityLayout = activityLayout;
        this.cardsRecyclerView = cardsRecyclerView;
        this.dateView = dateView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.introText = introText;
        this.pendingCountTextView = pendingCountTextView;
        this.pendingEmptyCountTextView = pendingEmptyCountTextView;
        this.prizesAllTeritaryButton = prizesAllTeritaryButton;
        this.prizesLayout = prizesLayout;
        this.slidesRecyclerView = slidesRecyclerView;
        this.timeView = timeView;
        this.vouchersRecyclerView = vouchersRecyclerView;
    }

    /**
     * Meets ViewBinding with a covariant LinearLayout return, so callers get the concrete root
     * type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child with ViewBindings.findChildViewById under rootView, one id at a time in
     * a fixed order. The labeled block lets any miss jump straight to the error path, with id
     * still holding the id that failed. For example, if the layout lacks the footer view, the
     * first five lookups succeed, footerView comes back null, and the method throws naming that
     * footer id without checking the nine that follow.
     */
    @NonNull
    public static PromotionContentBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so whenever control leaves the block by break it names
        // exactly the view that was missing.
        int id;
        missingId: {
            id = ViewIds.contentActivitiesDescriptionTextView;
            TextView activitiesDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (activitiesDescriptionTextView == null) {
                // Leaving here skips every later lookup, so no partial binding is ever built.
                break missingId;
            }

            id = ViewIds.contentActivitiesTitleTextView;
            TextView activitiesTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (activitiesTitleTextView == null) {
                break missingId;
            }

            id = ViewIds.contentActivityLayout;
            LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityLayout == null) {
                break missingId;
            }

            id = ViewIds.contentCardsRecyclerView;
            SnapRecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cardsRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.contentDateView;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = ViewIds.contentFooterView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = ViewIds.contentHeaderView;
            TextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = ViewIds.contentIntroText;
            TextView introText = ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }

            id = ViewIds.contentPendingCountTextView;
            TextView pendingCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (pendingCountTextView == null) {
                break missingId;
            }

            id = ViewIds.contentPendingEmptyCountTextView;
            TextView pendingEmptyCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (pendingEmptyCountTextView == null) {
                break missingId;
            }

            id = ViewIds.contentPrizesAllTeritaryButton;
            TeritaryButton prizesAllTeritaryButton = ViewBindings.findChildViewById(rootView, id);
            if (prizesAllTeritaryButton == null) {
                break missingId;
            }

            id = ViewIds.contentPrizesLayout;
            LinearLayout prizesLayout = ViewBindings.findChildViewById(rootView, id);
            if (prizesLayout == null) {
                break missingId;
            }

            id = ViewIds.contentSlidesRecyclerView;
            SnapRecyclerView slidesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (slidesRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.contentTimeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = ViewIds.contentVouchersRecyclerView;
            SnapRecyclerView vouchersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (vouchersRecyclerView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups found a view. The root is cast to LinearLayout
            // only here, so a root of another type passes every lookup and then fails with a
            // ClassCastException rather than the missing-view error.
            return new PromotionContentBinding((LinearLayout) rootView, activitiesDescriptionTextView, activitiesTitleTextView, activityLayout, cardsRecyclerView, dateView, footerView, headerView, introText, pendingCountTextView, pendingEmptyCountTextView, prizesAllTeritaryButton, prizesLayout, slidesRecyclerView, timeView, vouchersRecyclerView);
        }
        // Turns the numeric id into its resource name, so the message says which view is absent
        // rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the name appended, so a layout without one of the
        // required children fails at bind time instead of later, when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
