/*
 * Hands a config cache to FeatureVisibility so that feature checks read from it.
 */
package app.config

import app.feature2.FeatureVisibility

object ConfigInitializer {

    fun install(config: Cache) {
        FeatureVisibility.configure(config)
    }
}
