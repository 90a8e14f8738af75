package support

/** What AppReviewPolicy offers the screens and stores that ask for it. */
interface AppReviewSupport {
    fun markRequested(): Unit

    fun shouldRequest(): Boolean
}
