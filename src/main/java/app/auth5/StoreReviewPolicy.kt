package app.auth5

import app.feature.FeatureValue
import app.feature2.FeatureVisibility
import app.review6.StoreReviewPreference
import flags.DisableShopReviewNotificationFlag
import flags.ShopReviewPopupFlag
import support.StoreReviewSupport

/**
 * Policy for showing and tracking the store review prompt.
 */
class StoreReviewPolicy(
    private val storeReviewPreference: StoreReviewPreference,
) : StoreReviewSupport {

    /** Marks that review was completed. */
    override fun markReviewed() {
        storeReviewPreference.setReviewed(true)
    }

    /**
     * Determines whether the review prompt should be shown.
     *
     * @param id Identifier the prompt state is tracked against.
     * @return `true` if the review prompt should be displayed.
     */
    override fun shouldShowReview(id: String): Boolean {
        // A missing config or a non-Boolean value counts as disabled.
        val reviewEnabled = (FeatureVisibility.config?.getFeatureValue(ShopReviewPopupFlag()) as? FeatureValue.BooleanValue
            ?: FeatureValue.BooleanValue(false)).value

        if (!reviewEnabled) return false

        // Defaults to true, so with no config the prompt appears only when the preference reports
        // suppressed.
        val suppressReview = (FeatureVisibility.config?.getFeatureValue(DisableShopReviewNotificationFlag()) as? FeatureValue.BooleanValue
            ?: FeatureValue.BooleanValue(true)).value

        if (suppressReview && !storeReviewPreference.canShow) return false

        // This check writes preferences: a new id replaces the stored one and resets completion.
        val isSameId = storeReviewPreference.lastId == id

        if (!isSameId) {
            storeReviewPreference.setLastId(id)
            storeReviewPreference.setReviewed(false)
        }

        // A new id always returns true; the same id returns true until markReviewed is called.
        return !isSameId || !storeReviewPreference.isReviewed
    }

    /** Resets pending review state. */
    override fun reset() {
        storeReviewPreference.setCanShow(false)
    }
}
