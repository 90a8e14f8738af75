/*
 * Describes the catalog_main analytics event, which reports the given category id as its only
 * parameter.
 */
package app.analytics.event

import app.analytics.base.EventParams

class CatalogScreenEvent(private val categoryId: Int) : EventParams() {

    override val name: String
        get() = "catalog_main"

    override val params: Map<String, Any>
        get() = mapOf(
            "category_id" to categoryId
        )

    companion object
}
