/*
 * Folds executor actions into new state copies: the loading events switch loadingState, and
 * DataLoaded replaces the details but keeps the current loading flag.
 */
package app.injection.factory

import com.arkivanov.mvikotlin.core.store.Reducer

class NewsDetailsReducer : Reducer<NewsDetailsState, NewsDetailsAction> {

  override fun NewsDetailsState.reduce(
    msg: NewsDetailsAction
  ): NewsDetailsState = when (msg) {
    is NewsDetailsAction.LoadingStarted -> {
      copy(loadingState = true)
    }
    is NewsDetailsAction.LoadingFinished -> {
      copy(loadingState = false)
    }
    is NewsDetailsAction.DataLoaded -> {
      copy(
        newsDetailsData = msg.newsDetailsData
      )
    }
  }

}
