package app.storereview

/** What the store review popup's bootstrapper starts its store with. */
sealed interface ReviewAction {
    object Show : ReviewAction
}
