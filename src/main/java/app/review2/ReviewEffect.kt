/*
 * Messages dispatched by the review executor; the reducer, not these names, gives each its effect
 * on StoreRankState.
 */
package app.review2

sealed interface ReviewEffect {
    object Navigate: ReviewEffect

    object ShowLoading: ReviewEffect

    object Dismiss: ReviewEffect

    class ShowRating(val rating: Int, val badges: List<app.badges.Badge>) : ReviewEffect

    class ShowOptions(val options: List<Pair<Int, String>>) : ReviewEffect

    class ShowToast(val text: String?): ReviewEffect
}
