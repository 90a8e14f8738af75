/*
 * Pairs a market name with its URL as read-only fields.
 */
package app.market

class MarketInfo(
    val marketName: String,
    val url: String
)
