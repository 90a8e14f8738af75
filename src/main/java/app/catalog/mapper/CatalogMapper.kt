/*
 * Wraps a catalog category response in a StateSource whose renderer carries the category id, title
 * and products converted to small ad items.
 */
package app.catalog.mapper

import app.renderer2.CategoryViewRenderer
import catalog5.CatalogMainCategoryResponse
import core.resources.ResourceManager
import feature.ads.mapping.toSmallAdUi
import state.StateSource

fun CatalogMainCategoryResponse.mapCatalogSection(
    resourceManager: ResourceManager
): StateSource {
    return StateSource {
        CategoryViewRenderer(
            id = this.id,
            title = this.title,
            products = this.products.map { adResponse -> 
                adResponse.toSmallAdUi(resourceManager)
            }
        )
    }
}
