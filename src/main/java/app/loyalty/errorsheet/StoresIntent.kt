package app.loyalty.errorsheet

/** What the loyalty card error sheet's store tells its sheet: close it, or try again. */
sealed interface StoresIntent {
    object Dismiss : StoresIntent

    object Retry : StoresIntent
}
