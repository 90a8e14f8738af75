/*
 * Messages the executor sends to the reducer: loading start and end, and the loaded news details.
 */
package app.injection.factory

import app.news.details2.NewsDetailsData

sealed interface NewsDetailsAction {
  object LoadingStarted : NewsDetailsAction

  object LoadingFinished : NewsDetailsAction

  class DataLoaded(val newsDetailsData: NewsDetailsData) : NewsDetailsAction
}
