/*
 * Builds the news details store. The initial state is restored from the state keeper if one was
 * saved; otherwise it is made from the request payload, with the source date reformatted. The
 * bootstrapper sends one component action, which makes the executor load news only when no details
 * exist yet, so a payload with a source skips the network call.
 */
package app.injection.factory

import statekeeper.register
import dateformatting.DateFormatter
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.web3.NewsRequest

class NewsDetailsStore(
  executor: NewsDetailsExecutor,
  payload: NewsRequest,
  stateKeeper: StateKeeper,
  storeFactory: StoreFactory
) : Store<NewsDetailsIntent, NewsDetailsState, Dependencies> by storeFactory.create(
    name = "news_details_store",
    initialState = stateKeeper.consume(
        "news_details_state", NewsDetailsState::class
    ) ?: NewsDetailsState(
        newsId = payload.newsId,
        newsDetailsData = payload.source?.let {
          val dateFormatter = DateFormatter()
          val formattedDate = dateFormatter.format(it.date)
          it.copy(date = formattedDate)
        }
    ),
    bootstrapper = SimpleBootstrapper(NoOpComponent.Instance.INSTANCE),
    executorFactory = { executor },
    reducer = NewsDetailsReducer()
), Services {
  init {
    // Saves the current state under the same key consumed above, so the next restore can find it.
    stateKeeper.register("news_details_state") { state }
  }
}
