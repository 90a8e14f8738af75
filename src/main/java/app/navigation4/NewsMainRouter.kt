/*
 * Builds the news navigation stack and turns each parcelable configuration into a child component.
 * The stack starts with the list screen and is created once, when the router is constructed,
 * through the base class's createRouter under a fixed key with back handling on. When that stack
 * needs an entry, createChild builds a web content child from a NewsRequest for Details, or a list
 * child without data for ListConfig. buildRouter returns that same stack instance on every call.
 */
package app.navigation4

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import app.news.details2.NewsDetailsData
import kotlinx.parcelize.Parcelize
import news4.NewsComponentBuilder
import rib.RibHost
import router.BaseRouterComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.web3.NewsRequest
import app.web3.NewsScreenFactory
import app.web3.WebContentComponent

class NewsMainRouter(
    buildContext: RibHost,
    private val newsDetailsBuilder: NewsScreenFactory,
    private val newsListBuilder: NewsComponentBuilder
) : BaseRouterComponent<NewsMainRouter.Configuration, NewsComponent.Child>(
    buildContext = buildContext
) {

    private val stack: Value<ChildStack<NewsMainRouter.Configuration, NewsComponent.Child>> =
        createRouter(
            initialStack = { listOf(NewsMainRouter.Configuration.ListConfig) },
            handleBackButton = true,
            key = "news_main_router_key"
        )

    override fun createChild(
        configuration: NewsMainRouter.Configuration,
        componentContext: ComponentContext
    ): NewsComponent.Child = when (configuration) {
        is NewsMainRouter.Configuration.Details ->
            NewsComponent.Child.DetailsChild(
                rib = newsDetailsBuilder.build(
                    componentContext = componentContext,
                    model = NewsRequest(
                        newsId = configuration.newsId,
                        source = configuration.anchor
                    )
                ) as WebContentComponent
            )

        is NewsMainRouter.Configuration.ListConfig ->
            NewsComponent.Child.ListChild(
                rib = newsListBuilder.buildWithoutData(
                    componentContext = componentContext
                ) as news4.NewsComponent
            )
    }

    override fun buildRouter(): Value<ChildStack<NewsMainRouter.Configuration, NewsComponent.Child>> = stack

    /**
     * Configurations are Parcelable so the stack can be saved and restored, and Details carries
     * the news id plus an optional anchor that becomes the request source.
     */
    sealed interface Configuration : Parcelable {
        @Parcelize
        object ListConfig : NewsMainRouter.Configuration

        @Parcelize
        class Details(
            val newsId: String,
            val anchor: NewsDetailsData?
        ) : NewsMainRouter.Configuration
    }

    private companion object
}
