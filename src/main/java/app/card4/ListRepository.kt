/*
 * Declares catalog category and product operations, two with default bodies composed from the
 * abstract ones.
 */
package app.card4

import app.catalog4.CatalogCategoryEntity
import app.catalog4.CatalogCategoryWithProducts
import app.catalog4.CatalogProductEntity

interface ListRepository {

    // Pairs every category with the products that belong to it
    suspend fun loadSources(): List<CatalogCategoryWithProducts> {
        val categories = loadTargets()
        val products = fetchLists()
        // Filters the whole product list once per category, so products whose categoryId matches
        // no category are dropped, and a category with no products gets an empty list.
        return categories.map { source ->
            CatalogCategoryWithProducts(
                category = source,
                products = products.filter { target ->
                    target.categoryId == source.id
                }
            )
        }
    }
    suspend fun loadTargets(): List<CatalogCategoryEntity>
    /**
     * Calls prepareLists before clearLists, one after the other.
     */
    suspend fun syncLists() {
        prepareLists()
        clearLists()
    }
    suspend fun saveLists(lists: List<CatalogCategoryEntity>)
    suspend fun fetchLists(): List<CatalogProductEntity>
    suspend fun mergeLists(lists: List<CatalogProductEntity>)
    suspend fun clearLists()
    suspend fun prepareLists()
}
