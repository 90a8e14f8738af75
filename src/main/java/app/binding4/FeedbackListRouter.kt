/*
 * Maps saved configurations of one child stack to FeedbackComponent children: Placeholder yields
 * EmptyChild, and Details is copied into a NewsItem and built into a Feature wrapped in RibChild.
 */
package app.binding4

import android.os.Parcelable
import app.binding4.FeedbackComponent.Child
import com.arkivanov.decompose.ComponentContext
import feature.Feature
import feature.FeatureFactory
import feature.NewsItem
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class FeedbackListRouter(
    buildContext: RibHost,
    private val feedbackDetailsBuilder: FeatureFactory,
) : BaseRouterComponent<FeedbackListRouter.Config, Child>(buildContext) {

    sealed interface Config : Parcelable {

        @Parcelize
        object Placeholder : Config

        @Parcelize
        class Details(
            val id: Int,
            val message: String,
            val date: String,
            val images: List<String>?,
            val tags: List<String>?,
            val feedbackText: String?,
            val isAnonymous: Boolean,
            val reply: String?,
        ) : Config
    }

    private companion object Util

    /**
     * Created once at construction; a new stack holds only Placeholder, so EmptyChild shows until
     * a Details config is placed on it.
     */
    private val mainRouter = createRouter(
        initialStack = { listOf(Config.Placeholder) },
        key = "feedback_list_main_router_key",
    )

    /**
     * Returns the same mainRouter on each call instead of building a new stack.
     */
    override fun buildRouter() = mainRouter

    override fun createChild(
        configuration: Config,
        componentContext: ComponentContext,
    ): Child = when (configuration) {
        is Config.Details -> Child.RibChild(
            rib = feedbackDetailsBuilder.build(
                componentContext = componentContext,
                model = NewsItem(
                    id = configuration.id,
                    message = configuration.message,
                    date = configuration.date,
                    tags = configuration.images,
                    links = configuration.tags,
                    subtitle = configuration.feedbackText,
                    imageUrl = configuration.reply,
                    pinned = configuration.isAnonymous,
                )
            ) as Feature
        )

        is Config.Placeholder -> Child.EmptyChild
    }
}
