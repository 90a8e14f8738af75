/*
 * A Robolectric test of CatalogDaoImpl through ListRepository over the same CardsDb. Categories go
 * in with saveLists and products with mergeLists; loadSources then pairs each category with its
 * products. syncLists empties both tables, which loadTargets and fetchLists show.
 */
package app.card4

import androidx.room.Room
import app.catalog4.CatalogCategoryEntity
import app.catalog4.CatalogProductEntity
import app.data.model.BannerSize
import app.data.model.CatalogPromotionTag
import app.data.model.PromotionType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The catalog DAO as Room generated it: categories paired with their products, tags kept as JSON. */
@RunWith(RobolectricTestRunner::class)
class CatalogDaoImplTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CardsDb::class.java).build()
    /**
     * Each test gets its own in-memory database, closed after the test.
     */
    private val catalog: ListRepository = CatalogDaoImpl(db)

    @After
    fun close() = db.close()

    /**
     * Only the id, sorting, category id and tags vary; every other field is fixed.
     */
    private fun product(id: Int, sorting: Int, categoryId: Int, tags: List<CatalogPromotionTag>?) =
        CatalogProductEntity(
            id, sorting, categoryId, "9 900", "https://img/$id", "market", "product $id", null, null,
            PromotionType.DISCOUNT, null, null, BannerSize.SMALL, null, tags,
        )

    @Test
    fun categoriesComeWithTheirProductsInOrderAndTagsSurviveTheRoundTrip() = runBlocking {
        // The categories are saved out of sorting order, so the result shows that sorting decides
        // the order.
        catalog.saveLists(listOf(CatalogCategoryEntity(2, "drinks", 1), CatalogCategoryEntity(1, "bread", 0)))
        catalog.mergeLists(
            listOf(
                product(10, 1, 1, listOf(CatalogPromotionTag("-20%", "#FFFFFF", "#FF0000"))),
                product(11, 0, 1, null),
                product(12, 0, 9, null),
            )
        )

        val sources = catalog.loadSources()

        // Categories come back ordered by sorting: bread (0) before drinks (1).
        assertEquals(listOf("bread", "drinks"), sources.map { it.category.title })
        // Products within a category are ordered by sorting too, so 11 (0) comes before 10 (1).
        assertEquals(listOf(11, 10), sources[0].products.map { it.id })
        assertTrue(sources[1].products.isEmpty())
        // A null tag list comes back null, not empty.
        assertNull(sources[0].products[0].promotionTags)
        // The single tag's text comes back after being stored as JSON.
        assertEquals("-20%", sources[0].products[1].promotionTags!!.single().text)
    }

    @Test
    fun syncEmptiesBothTables() = runBlocking {
        catalog.saveLists(listOf(CatalogCategoryEntity(1, "bread", 0)))
        catalog.mergeLists(listOf(product(10, 0, 1, null)))

        catalog.syncLists()

        // Both reads return nothing after syncLists.
        assertTrue(catalog.loadTargets().isEmpty())
        assertTrue(catalog.fetchLists().isEmpty())
    }
}
