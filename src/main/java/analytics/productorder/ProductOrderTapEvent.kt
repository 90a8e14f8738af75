/*
 * Analytics event for the product order tap, reporting the given URL under product_url.
 */
package analytics.productorder

import app.analytics.base.EventParams

class ProductOrderTapEvent(private val url: String) : EventParams() {
    override val name = "did_tap_product_order_button"
    override val params
        get() = mapOf(
                "product_url" to url,
        )
}
