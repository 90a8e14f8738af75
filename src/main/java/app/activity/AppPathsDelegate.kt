/*
 * Holds an ImageCompressor built from the context given to onContextAttached and forwards
 * compressAll to it; onDestroy clears its cache and drops it.
 */
package app.activity

import android.content.Context
import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import imagecompress.ImageCompressor
import imagecompress.ImageProcessor

/**
 * Keeps an [ImageCompressor] bound to the activity context and hands path processing to it.
 */
class AppPathsDelegate : ActivityCallbacks, ImageProcessor {

    private var pathResolver: ImageCompressor? = null

    override fun compressAll(paths: List<String>): List<String> {
        // requireNotNull throws IllegalArgumentException if compressAll runs before
        // onContextAttached or after onDestroy.
        val compressor = requireNotNull(pathResolver)
        return compressor.compressAll(paths)
    }

    override fun onDestroy(activity: ComponentActivity) {
        pathResolver?.clearCache()
        pathResolver = null
    }

    override fun onContextAttached(activity: ComponentActivity, context: Context) {
        pathResolver = ImageCompressor(context)
    }
}
