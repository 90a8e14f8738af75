package app.review3

/** When the app review was last asked for (epoch millis), or null if never. */
interface AppReviewPreference {
    fun getReviewDate(): Long?
    fun setReviewDate(value: Long?)
}
