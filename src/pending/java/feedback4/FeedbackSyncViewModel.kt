package feedback4

import app.message2.BannerResult
import app.card4.NewsDao
import dispatchers.DispatcherProvider
import api.FeedbackRestClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.toCategoryItem
import mapper.toItem
import mapper.toProductItem
import mapper.toStoreItem
import message.MessageBannerManager
import result.Result
import viewmodel.BaseViewModel

internal class FeedbackSyncViewModel(
	private val coroutineDispatchers: DispatcherProvider,
	private val feedbackRestClient: FeedbackRestClient,
	private val norviTecEntityDao: NewsDao,
	private val messageBannerManager: MessageBannerManager,
) : BaseViewModel<SyncState>() {

	override operator fun invoke() {
		scope.launch {
			val response = withContext(coroutineDispatchers.io) { feedbackRestClient.fetchFeedInfo() }
			when (response) {
				is Result.Failure -> {
					messageBannerManager.show(BannerResult.Failure(response.cause))
					updateState(SyncState.Error)
				}

				is Result.Success -> {
					val data = response.value.data
					// Stores are mapped first because category mapping takes them as input.
					val stores = data.id.map { it.toItem().value }
					val projects = data.excludeForFeedTypes.map { it.toCategoryItem(stores).value }
					val feedType = data.childSerializers.map { it.toStoreItem().value }

					// The card read runs only after a successful fetch; a failure shows a banner
					// and sets Error instead.
					val loyalCards = withContext(coroutineDispatchers.io) { norviTecEntityDao.getAllLoyalCards() }
					val products = loyalCards.map { card -> card.toProductItem().value }

					updateState(SyncState.Success(projects, stores, feedType, products))
					// Success lasts 500 ms before Idle, so observers must take the lists when
					// Success is emitted.
					delay(500L)
					updateState(SyncState.Idle)
				}
			}
		}
	}

	private companion object
}
