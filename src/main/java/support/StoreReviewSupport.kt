package support

/** What StoreReviewPolicy offers the screens and stores that ask for it. */
interface StoreReviewSupport {
    fun markReviewed(): Unit

    fun shouldShowReview(id: String): Boolean

    fun reset(): Unit
}
