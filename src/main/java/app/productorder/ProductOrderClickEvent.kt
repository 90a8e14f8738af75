/*
 * Analytics event with a fixed name and a single parameter map, rebuilt on each read, carrying the
 * product URL.
 */
package app.productorder

import app.analytics.base.EventParams

public class ProductOrderClickEvent(
    private val url: String
) : EventParams() {

    override val name: String = "did_tap_product_order_button"

    override val params: Map<String, String>
        get() = mapOf("product_url" to url)

    private companion object
}
