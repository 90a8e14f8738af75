package app.binding4

/**
 * Asks for one page of the feedback list; [loading] tells whether the list shows its loader
 * while the page comes.
 */
interface ItemBinding {
    suspend fun load(page: Int, loading: Boolean)
}
