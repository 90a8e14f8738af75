package app.core

import app.catalog.store.CatalogPreference
import catalog4.CatalogActualRequest
import dispatchers.DispatcherProvider
import app.error.AppFailure
import app.error.UnknownFailure
import app.migration.CatalogRepository
import app.network.EventBus
import app.network.Result
import kotlinx.coroutines.withContext

internal class CatalogPreferenceRepository(
	private val catalogPreference: CatalogPreference,
	private val catalogRestClient: EventBus,
	private val coroutineDispatchers: DispatcherProvider
) : CatalogRepository {

	/**
	 * Only an UnknownFailure marks the catalog as not actual. Any other failure keeps the previous
	 * flag.
	 */
	override suspend fun syncCatalog(force: Boolean, callback: (AppFailure) -> Unit) {
		// With no stored catalog id there is nothing to check, so the actual flag stays unchanged.
		val catalogId = catalogPreference.getCatalogId() ?: return
		// Asks the server whether the stored catalog is still actual.
		when (val result = withContext(coroutineDispatchers.getIo()) {
			// Sends the stored id and update time so the server can compare them with its latest
			// catalog.
			catalogRestClient.fetchActual(
				CatalogActualRequest(
					catalogId,
					catalogPreference.getCatalogUpdatedAt()
				)
			)
		}) {
			is Result.Success -> catalogPreference.setActual(result.value.result)
			is Result.Failure -> when(result.error) {
				is UnknownFailure -> catalogPreference.setActual(false)
			}
		}
	}

	override fun clear() {
		catalogPreference.clear()
	}

	override fun getTitle(): String {
		return catalogPreference.getTitle()
	}

}
