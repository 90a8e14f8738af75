/*
 * Keeps a PdfSaver only between onResume and onDestroy and forwards both save calls to it. Calling
 * either save method outside that window fails in requireNotNull with IllegalArgumentException.
 * Each onResume replaces the saver with a new one bound to that activity.
 */
package app.activity3

import app.activity.ActivityPlugin
import app.lifecycle3.ActivityCallbacks
import app.storage.PdfSaver
import androidx.activity.ComponentActivity
import okhttp3.ResponseBody

class ActivityDelegate2 : ActivityPlugin, ActivityCallbacks {
    private var presenter: PdfSaver? = null

    override suspend fun saveToDownloads(code: String, value: String) {
        requireNotNull(presenter).save(code, value)
    }

    override suspend fun savePdf(payload: ResponseBody, value: String): String {
        return requireNotNull(presenter).load(payload, value)
    }

    override fun onResume(activity: ComponentActivity) {
        presenter = PdfSaver(activity)
    }

    override fun onDestroy(activity: ComponentActivity) {
        // The documents directory is cleared before the reference is dropped, because nothing can
        // reach the saver afterwards.
        presenter?.clearDocumentsDir()
        presenter = null
    }
}
