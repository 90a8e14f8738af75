package app.config3

import app.environment.AppStoryEnvironment
import app.environment.Environment
import app.environment.LocaliseEnvironment

/**
 * The debug panel's settings: the server environment (its base URL), and the Lokalise and story
 * environments.
 */
interface ConfigSource {

    fun getLocaliseEnvironment(): LocaliseEnvironment

    fun getEnvironment(): Environment?

    fun getAppStoryEnvironment(): AppStoryEnvironment
}
