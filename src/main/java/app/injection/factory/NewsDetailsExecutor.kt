/*
 * Runs the side effects for the news details screen. When the store starts, it fetches the news by
 * id unless details already exist. It handles view intents by publishing a label or launching a
 * URL. Loading runs in the store scope and moves the REST call to the io dispatcher. It then
 * dispatches actions that the reducer folds into state, and on failure it shows a banner and
 * publishes a label.
 */
package app.injection.factory

import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.mapping.model.ItemModelMapper
import app.news.details2.NewsDetailsData
import banner.MessageBannerManager
import app.message2.BannerResult
import result.Result
import network.NewsRestClient
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsDetailsExecutor(
    private val activityStarter: ActivityLauncher,
    private val coroutineDispatchers: DispatcherProvider,
    private val newsRestClient: NewsRestClient,
    private val messageBannerManager: MessageBannerManager
) : BaseExecutor<NewsDetailsIntent, NoOpComponent, NewsDetailsState, NewsDetailsAction, Dependencies>() {

  override fun executeAction(action: NoOpComponent, getState: () -> NewsDetailsState) {
    when (action) {
      is NoOpComponent.Instance -> {
        // Details may already come from restored state or the request payload, and the fetch runs
        // only when neither supplied them.
        if (getState().newsDetailsData == null) {
          loadNews(getState().newsId)
        }
      }
    }
  }

  override fun executeIntent(intent: NewsDetailsIntent, getState: () -> NewsDetailsState) {
    when (intent) {
      is NewsDetailsIntent.Initialize -> {
        publish(Dependencies.Instance.INSTANCE)
      }
      is NewsDetailsIntent.OpenUrl -> {
        activityStarter.launch(ActivityType.WebUrlType(intent.url))
      }
    }
  }

  private fun loadNews(newsId: String) {
    scope.launch {
      dispatch(NewsDetailsAction.LoadingStarted)
      // Only the REST call runs on the io dispatcher; the dispatches after it resume in the
      // context that launched the coroutine.
      val newsDetailsResponse = withContext(coroutineDispatchers.io) {
        newsRestClient.getNews(newsId)
      }
      when (newsDetailsResponse) {
        is Result.Success -> {
          val content = newsDetailsResponse.value.data
          dispatch(NewsDetailsAction.LoadingFinished)
          // The cast throws if the mapper returns a state of another type.
          val newsDetailsData = ItemModelMapper.map(content).state as NewsDetailsData
          dispatch(NewsDetailsAction.DataLoaded(newsDetailsData))
        }
        is Result.Failure -> {
          val error = newsDetailsResponse.error
          dispatch(NewsDetailsAction.LoadingFinished)
          messageBannerManager.show(BannerResult.Failure(error))
          publish(Dependencies.Instance.INSTANCE)
        }
      }
    }
  }

}
