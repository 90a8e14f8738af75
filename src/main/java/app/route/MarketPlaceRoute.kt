/*
 * Describes an analytics event with a fixed name and a single market_place parameter carrying the
 * given value; params builds a new map on each read.
 */
package app.route

import app.analytics.base.EventParams

class MarketPlaceRoute(
    private val value: String,
) : EventParams() {
    override val name = NAME

    override val params: Map<String, Any>
        get() = mapOf(MARKET_PLACE to value)

    private companion object {
        private const val NAME = "route_to_market_place"
        private const val MARKET_PLACE = "market_place"
    }
}
