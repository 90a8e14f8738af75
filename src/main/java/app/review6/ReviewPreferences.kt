/*
 * Stores store-review prompt state in a PreferenceSource under three keys. Each property reads the
 * source again on every access, and each setter writes straight through.
 */
package app.review6

import preferences.PreferenceSource

class ReviewPreferences(private val preferenceSource: PreferenceSource) : StoreReviewPreference {
    override val canShow: Boolean
        get() = preferenceSource.getBoolean(PLATE_CAN_SHOW_KEY) ?: true
    override val isReviewed: Boolean
        get() = preferenceSource.getBoolean(PLATE_IS_SHOW_KEY) ?: false
    override val lastId: String
        get() = preferenceSource.getString(PLATE_LAST_ID_KEY).orEmpty()

    override fun setCanShow(canShow: Boolean) {
        preferenceSource.putBoolean(PLATE_CAN_SHOW_KEY, canShow)
    }

    override fun setLastId(value: String) {
        preferenceSource.putString(PLATE_LAST_ID_KEY, value)
    }

    override fun setReviewed(reviewed: Boolean) {
        preferenceSource.putBoolean(PLATE_IS_SHOW_KEY, reviewed)
    }

    private companion object {
        private const val PLATE_CAN_SHOW_KEY = "can_show"
        private const val PLATE_LAST_ID_KEY = "last_id"
        private const val PLATE_IS_SHOW_KEY = "is_reviewed"
    }
}
