package app.screen2

import app.config.CacheConfig

/**
 * The input side of the home dashboards' connector ([ScreenComponent]): what the view hands on
 * goes to the presenter through the connector's primary cache (the home graph makes one per
 * component, beside the home input producer).
 */
class ItemBinding : CacheConfig()
