/*
 * Sends the story SDK's debug and error log calls to Android's Log, turning a null message into an
 * empty string.
 */
package app.story

import android.util.Log
import com.inappstory.sdk.InAppStoryManager

class StoryLogger : InAppStoryManager.IASLogger {
    override fun showDLog(tag: String?, text: String?) {
        Log.d(tag, text.orEmpty())
    }

    override fun showELog(tag: String?, text: String?) {
        Log.e(tag, text.orEmpty())
    }
}
