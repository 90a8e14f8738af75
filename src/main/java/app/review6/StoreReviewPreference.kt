package app.review6

/** Whether the store review plate may show, whether it was answered, and the last reviewed id. */
interface StoreReviewPreference {
    val canShow: Boolean
    val isReviewed: Boolean
    val lastId: String
    fun setCanShow(canShow: Boolean)
    fun setLastId(value: String)
    fun setReviewed(reviewed: Boolean)
}
