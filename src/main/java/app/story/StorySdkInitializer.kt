/*
 * Builds the story SDK manager when the main process is created, using the stored UUID as user id
 * and the configured environment's name as test key, then installs StoryLogger as the SDK logger.
 */
package app.story

import android.app.Application
import app.config3.ConfigSource
import app.identity.UuidPreference
import app.lifecycle4.ApplicationCallbacks
import com.inappstory.sdk.InAppStoryManager

class StorySdkInitializer(
    private val debugPanelSupport: ConfigSource,
    private val uuidPreference: UuidPreference,
) : ApplicationCallbacks {

    override fun onMainProcessCreate(application: Application) {
        InAppStoryManager.Builder()
            .userId(uuidPreference.getUuid())
            .testKey(debugPanelSupport.getAppStoryEnvironment().name)
            .apiKey("YOUR_INAPPSTORY_API_KEY")
            .context(application)
            .cacheSize(1)
            .create()
        InAppStoryManager.logger = StoryLogger()
    }
}
