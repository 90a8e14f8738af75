/*
 * Keeps the stored catalog's actuality flag in step with the server by sending the stored catalog
 * id and date and writing back the flag from the answer. Errors go to the caller's callback, and
 * only an UnknownFailure also marks the catalog as not actual.
 */
package app.core

import app.catalog.store.CatalogPreference
import catalog4.CatalogActualRequest
import dispatchers.DispatcherProvider
import app.error.WrappedThrowable
import app.error.UnknownFailure
import app.migration.CatalogRepository
import app.network.EventBus
import result.Result
import kotlinx.coroutines.withContext

internal class CatalogPreferenceRepository(
	private val catalogPreference: CatalogPreference,
	private val catalogRestClient: EventBus,
	private val coroutineDispatchers: DispatcherProvider
) : CatalogRepository {

	override suspend fun syncCatalog(force: Boolean, callback: (WrappedThrowable) -> Unit) {
		// With no stored catalog id, nothing is requested and the callback is never called.
		val catalogId = catalogPreference.id ?: return
		// Asks the server whether the stored catalog is still actual.
		when (val result = withContext(coroutineDispatchers.io) {
			catalogRestClient.fetchActual(
				CatalogActualRequest(
					catalogId,
					catalogPreference.date
				)
			)
		}) {
			is Result.Success -> catalogPreference.isActual = result.value.result
			is Result.Failure -> {
				// Any other failure type leaves the previous actuality flag as it was.
				when(result.error) {
					is UnknownFailure -> catalogPreference.isActual = false
				}
				// Errors that are not already a WrappedThrowable are wrapped, so the callback
				// always gets the same type.
				callback(result.error as? WrappedThrowable ?: WrappedThrowable(result.error))
			}
		}
	}

	override fun clear() {
		catalogPreference.clear()
	}

	override fun getTitle(): String {
		return catalogPreference.title
	}

}
