package app.screen

/** What a scoped activity waits for before it shows itself: the start's data being ready. */
interface Screen {
    suspend fun awaitReady()
}
