/*
 * Bundles one category entity with a list of product entities into a single StateHolder value.
 */
package app.catalog4

import state.StateHolder

data class CatalogCategoryWithProducts(
    val category: CatalogCategoryEntity,

    val products: List<CatalogProductEntity>,
) : StateHolder
