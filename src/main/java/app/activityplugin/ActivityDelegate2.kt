/*
 * Forwards execute to a BitmapFileSaver built from the activity on each onResume; onDestroy clears
 * its documents and drops it, after which execute throws IllegalArgumentException until the next
 * onResume.
 */
package app.activityplugin

import androidx.activity.ComponentActivity
import app.imagestore.BitmapFileSaver
import app.lifecycle3.ActivityCallbacks
import app.request.RequestHandler

class ActivityDelegate2 : RequestHandler, ActivityCallbacks {

    private var bitmapFileSaver: BitmapFileSaver? = null

    override suspend fun execute(id: String) = requireNotNull(bitmapFileSaver).execute(id)

    override fun onResume(activity: ComponentActivity) {
        bitmapFileSaver = BitmapFileSaver(activity)
    }

    override fun onDestroy(activity: ComponentActivity) {
        bitmapFileSaver?.clearDocuments()
        bitmapFileSaver = null
    }
}
