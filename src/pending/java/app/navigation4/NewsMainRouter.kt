package app.navigation4

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import app.news.details2.NewsDetailsData
import kotlinx.parcelize.Parcelize
import news4.NewsComponentBuilder
import rib.RibHost
import router.BaseRouterComponent
import router.Router
import app.web3.NewsRequest
import app.web3.NewsScreenFactory

class NewsMainRouter(
    buildContext: RibHost,
    private val newsDetailsBuilder: NewsScreenFactory,
    private val newsListBuilder: NewsComponentBuilder
) : BaseRouterComponent<NewsMainRouter.Configuration>(
    buildContext = buildContext
) {

    /**
     * The stack starts with only ListConfig. A fixed key with keep set to true ties this stack to
     * one stable identity.
     */
    private val stack: Router<NewsMainRouter.Configuration> =
        createRouter(
            initialConfiguration = { listOf(NewsMainRouter.Configuration.ListConfig) },
            keep = true,
            key = "news_main_router_key"
        )

    /**
     * Each configuration builds a new child with the given componentContext. Details wraps newsId
     * and its optional anchor in a NewsRequest.
     */
    override fun createChild(
        configuration: NewsMainRouter.Configuration,
        componentContext: ComponentContext
    ): NewsComponent.Child = when (configuration) {
        is NewsMainRouter.Configuration.Details ->
            NewsComponent.Child.DetailsChild(
                rib = newsDetailsBuilder.create(
                    buildContext = componentContext,
                    anchor = NewsRequest(
                        newsId = configuration.newsId,
                        anchor = configuration.anchor
                    )
                )
            )

        is NewsMainRouter.Configuration.ListConfig ->
            NewsComponent.Child.ListChild(
                rib = newsListBuilder.build(
                    buildContext = componentContext
                )
            )
    }

    override fun buildRouter(): Router<NewsMainRouter.Configuration> = stack

    sealed interface Configuration : Parcelable {
        @Parcelize
        object ListConfig : NewsMainRouter.Configuration

        /**
         * The anchor may be null, so opening details without one is valid.
         */
        @Parcelize
        class Details(
            val newsId: String,
            val anchor: NewsDetailsData?
        ) : NewsMainRouter.Configuration
    }

    private companion object
}
