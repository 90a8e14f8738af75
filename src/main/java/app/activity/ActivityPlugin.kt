package app.activity

import okhttp3.ResponseBody

/** Saves PDF documents: into the app's files, and from there into the public Downloads folder. */
interface ActivityPlugin {
    /** Writes [body] as the PDF [fileName] and returns the saved file's path. */
    suspend fun savePdf(body: ResponseBody, fileName: String): String

    /** Copies the PDF at [path] to the public Downloads folder as [fileName]. */
    suspend fun saveToDownloads(path: String, fileName: String)
}
