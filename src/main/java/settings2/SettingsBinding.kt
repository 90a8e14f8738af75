package settings2

/**
 * The input side of the catalog main screen's connector ([SettingsView]): what the view hands on
 * goes to the presenter through the connector's primary cache. The home graph makes it
 * (app.factory5.ComponentFactories.createSettingsBinding) and hands it to the tab's graph as its
 * [CatalogMainInputProducer].
 */
class SettingsBinding : CatalogMainInputProducer()
