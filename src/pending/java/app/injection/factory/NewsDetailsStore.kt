package app.injection.factory

import statekeeper.register
import dateformatting.DateFormatter
import app.state.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import app.store.StoreConfig
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.web3.NewsRequest

/**
 * State restored under news_details_state wins over the payload.
 */
class NewsDetailsStore(
  executor: NewsDetailsExecutor,
  payload: NewsRequest,
  stateKeeper: StateKeeper,
  storeFactory: StoreFactory
) : Store<NewsDetailsState, NewsDetailsIntent, NewsDetailsLabel> by storeFactory.create(
    name = "news_details_store",
    initialState = stateKeeper.restore<NewsDetailsState>(
        "news_details_state"
    ) ?: NewsDetailsState(
        newsId = payload.newsId,
        newsDetailsData = payload.source?.let {
          /**
           * Only payload data is date-formatted; a null source leaves the data null, which leads
           * to a fetch.
           */
          val dateFormatter = DateFormatter()
          val formattedDate = dateFormatter.format(it.date)
          it.copy(date = formattedDate)
        }
    ),
    config = StoreConfig(NoOpComponent.Instance),
    executorFactory = { executor },
    reducer = NewsDetailsReducer()
), Services {
  init {
    // This key must match the restore key above.
    stateKeeper.register("news_details_state") { state }
  }
}
