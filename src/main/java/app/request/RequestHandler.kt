package app.request

/**
 * Loads what a url names and gives back the path of the file it was saved to, or null.
 */
interface RequestHandler {
    suspend fun execute(url: String): String?
}
