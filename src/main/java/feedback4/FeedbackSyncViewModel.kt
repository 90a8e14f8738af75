/*
 * Loads feed data once when the bootstrapper is invoked and reports the outcome as SyncState
 * values. A single coroutine fetches feed info on the io dispatcher. A failed result shows a
 * failure banner and dispatches Error. A successful one maps stores, projects, feed types and the
 * DAO's loyalty entities into renderers, then dispatches Success and, 500 ms later, Idle.
 */
package feedback4

import app.message2.BannerResult
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.model4.FeedTypeRenderer
import app.model4.LoyaltyCardRenderer
import app.model4.ProjectRenderer
import app.model4.StoreRenderer
import banner.MessageBannerManager
import dispatchers.DispatcherProvider
import api.FeedbackRestClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.item.item
import result.Result
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

internal class FeedbackSyncViewModel(
	private val coroutineDispatchers: DispatcherProvider,
	private val feedbackRestClient: FeedbackRestClient,
	private val norviTecEntityDao: NewsDao,
	private val messageBannerManager: MessageBannerManager,
) : CoroutineBootstrapper<SyncState>() {

	override operator fun invoke() {
		scope.launch {
			// The fetch runs on the io dispatcher, so the blocking call stays off the scope's own
			// dispatcher while the coroutine suspends.
			val response = withContext(coroutineDispatchers.io) { feedbackRestClient.fetchFeedInfo() }
			when (response) {
				is Result.Failure -> {
					messageBannerManager.show(BannerResult.Failure(response.exception))
					dispatch(SyncState.Error)
				}

				is Result.Success -> {
					val data = response.value.data
					// Each `as` cast throws ClassCastException if an item's state is not the
					// expected renderer type, which fails the launched coroutine.
					val stores = data.stores.map { it.item.state as StoreRenderer }
					// Stores are mapped first because each project is built from the already
					// mapped store list.
					val projects = data.projects.map { it.item(stores).state as ProjectRenderer }
					val feedType = data.feedType.map { it.item.state as FeedTypeRenderer }

					// The list comes from the DAO's clear call on the io dispatcher and is cast to
					// entities before being mapped into loyalty card renderers.
					val loyalCards = withContext(coroutineDispatchers.io) { norviTecEntityDao.clear() as List<NorviTecEntity> }
					val products = loyalCards.map { card -> card.item.state as LoyaltyCardRenderer }

					dispatch(SyncState.Success(projects, stores, feedType, products))
					// Success stays the latest dispatched state for 500 ms before Idle replaces
					// it.
					delay(500L)
					dispatch(SyncState.Idle)
				}
			}
		}
	}

	private companion object
}
