package app.review

/** Asks the store's in-app review flow from the activity that is shown. */
interface ReviewHost {
    fun requestReview()
}
