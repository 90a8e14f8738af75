package app.storedetails

/** What the store details store reports: back to the stores list. */
sealed interface StoresIntent {
    object Back : StoresIntent
}
