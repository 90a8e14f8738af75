package settings2

import app.config.CacheConfig

/** The input side of the catalog main tab's connector: the home screen offers it the tab's [SettingsView.Event]s. */
class CatalogMainInputProducer : CacheConfig()
