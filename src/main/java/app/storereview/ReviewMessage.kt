package app.storereview

/** The store review popup's state changes ([ReviewReducer]). */
sealed interface ReviewMessage {
    class RatingSelected(val rating: Int) : ReviewMessage
}
