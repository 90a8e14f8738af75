/*
 * Stores a nullable review timestamp under one preference key, passing every read and write to the
 * injected preference source.
 */
package app.review3

import preferences.PreferenceSource

class ReviewDateStorage(
    private val preferenceSource: PreferenceSource
) : AppReviewPreference {

    override fun getReviewDate(): Long? = preferenceSource.getLong(PREF_REVIEW_DATE)

    override fun setReviewDate(value: Long?) {
        preferenceSource.putLong(PREF_REVIEW_DATE, value)
    }

    private companion object {
        private const val PREF_REVIEW_DATE = "review_date"
    }
}
