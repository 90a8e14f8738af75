package settings2

import app.config.CacheConfig

/**
 * The input side of the catalog main tab's connector: the home screen offers it the tab's
 * [SettingsView.Event]s. The home graph makes it as [SettingsBinding] (app.factory5.ComponentFactories).
 */
open class CatalogMainInputProducer : CacheConfig()
