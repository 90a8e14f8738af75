package settings2

import app.config.CacheConfig

/**
 * The input side of the catalog main screen's connector ([SettingsView]): what the view hands on
 * goes to the presenter through the connector's primary cache.
 */
class SettingsBinding : CacheConfig()
