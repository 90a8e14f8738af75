package app.screen2

import app.config.CacheConfig

/**
 * The input side of the home dashboards' connector ([ScreenComponent]): what the view hands on
 * goes to the presenter through the connector's primary cache (the home graph makes one per
 * component, beside the home input producer). The main store's executor takes it as its
 * dashboard input producer: [pay] brings the dashboard back to its top (the dashboard's
 * [ScreenComponent.ExternalOutput.Closed], its store's Reload).
 */
class ItemBinding : CacheConfig() {

    fun pay(): Boolean =
        dispatch(ScreenComponent.ExternalOutput.Closed)
}
