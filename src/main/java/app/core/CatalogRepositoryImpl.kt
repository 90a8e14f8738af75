/*
 * Downloads the whole catalog and stores it locally unless an actual copy is already present. On
 * success, the catalog id, update time and a display title are written to the preference first.
 * Then categories are saved, and each category's products are merged with positions taken from the
 * server's order. Network errors reach the caller only through the callback.
 */
package app.core

import app.card4.ListRepository
import app.catalog.categories.CatalogCategoriesDataResponse
import adtypes.AdLayoutType
import adtypes.PriceType
import app.catalog.store.CatalogPreference
import app.catalog4.CatalogCategoryEntity
import app.catalog4.CatalogProductEntity
import app.data.model.BannerSize
import app.data.model.CatalogPromotionTag
import app.data.model.PromotionType
import dispatchers.DispatcherProvider
import app.error.WrappedThrowable
import app.migration.CatalogRepository
import app.network.EventBus
import result.Result
import localization.LocaleManager
import java.text.SimpleDateFormat
import kotlinx.coroutines.withContext

internal class CatalogRepositoryImpl(
	private val catalogEntityDao: ListRepository,
	private val catalogPreference: CatalogPreference,
	private val catalogRestClient: EventBus,
	private val coroutineDispatchers: DispatcherProvider,
	private val localeManager: LocaleManager
) : CatalogRepository {

	/**
	 * Returns an empty string when parsing yields null. SimpleDateFormat.parse throws on text it
	 * cannot parse, and nothing here catches that.
	 */
	private fun reformatDate(formatIn: SimpleDateFormat, formatOut: SimpleDateFormat, date: String): String {
		return formatIn.parse(date)?.let(formatOut::format).orEmpty()
	}

	private fun formatPromotionPeriod(catalog: CatalogCategoriesDataResponse): String {
		val locale = localeManager.getLocale()
		val formatIn = SimpleDateFormat("yyyy-MM-dd", locale)
		val formatOut = SimpleDateFormat("dd MMMM", locale)
		// Builds "title start - end", with each yyyy-MM-dd date turned into day and full month
		// name in the current locale.
		return "${catalog.title} ${reformatDate(formatIn, formatOut, catalog.startDate)} - ${reformatDate(formatIn, formatOut, catalog.endDate)}"
	}

	private suspend fun fetchCatalog(catalog: CatalogCategoriesDataResponse) {
		// Runs before the preference update and the saves, so the stored lists are touched in the
		// same order on every download.
		catalogEntityDao.syncLists()
		catalogPreference.update(
			catalog.id,
			catalog.updatedAt,
			formatPromotionPeriod(catalog)
		)
		// A category's index in the response becomes its stored position, which keeps the server's
		// ordering.
		catalogEntityDao.saveLists(catalog.categories.mapIndexed { index, it ->
			CatalogCategoryEntity(
				it.productCount,
				it.title,
				index
			)
		})
		for (category in catalog.categories) {
			// Product positions restart at zero inside each category, and every product carries
			// its category's productCount.
			catalogEntityDao.mergeLists(category.products.mapIndexed { index, it ->
				CatalogProductEntity(
					it.id,
					index,
					category.productCount,
					it.actualPrice,
					it.imageUrl,
					it.marketPlaceName,
					it.title,
					it.oldPrice,
					it.weightParam,
					when (it.priceTagType) {
						// This when has no else branch, so every new PriceType value needs a
						// mapping here before the code compiles.
						PriceType.DISCOUNT -> PromotionType.DISCOUNT
						PriceType.SUPER_NARX -> PromotionType.SUPER_NARX
						PriceType.SMART_AKSIYA -> PromotionType.SMART_AKSIYA
						PriceType.YANGLIK -> PromotionType.YANGLIK
					},
					it.productUrl,
					it.promotionType,
					when (it.type) {
						// The same rule applies to AdLayoutType: each value must map to a
						// BannerSize.
						AdLayoutType.SMALL -> BannerSize.SMALL
						AdLayoutType.BIG -> BannerSize.BIG
						AdLayoutType.BANNER -> BannerSize.BANNER
					},
					it.weight,
					it.tags?.map{CatalogPromotionTag(it.text, it.style.foregroundColor, it.style.backgroundColor)}
				)
			})
		}
	}

	override suspend fun syncCatalog(force: Boolean, callback: (WrappedThrowable) -> Unit) {
		// An actual catalog that is already stored is only downloaded again when forced.
		if (catalogPreference.isActual && catalogEntityDao.loadSources().isNotEmpty() && !force) return
		// Only the request runs on the io dispatcher. fetchCatalog then runs in the caller's
		// context.
		when (val result = withContext(coroutineDispatchers.io) { catalogRestClient.getCatalogCategories() }) {
			is Result.Success -> fetchCatalog(result.value.data)
			is Result.Failure -> callback(result.error as? WrappedThrowable ?: WrappedThrowable(result.error))
		}
	}

	override fun clear() {
		catalogPreference.clear()
	}

	override fun getTitle(): String {
		return catalogPreference.title
	}
}
