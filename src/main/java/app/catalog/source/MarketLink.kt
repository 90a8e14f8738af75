/*
 * Holds one market's display name and URL, used as the product source store's state.
 */
package app.catalog.source

class MarketLink(val marketName: String, val url: String)
