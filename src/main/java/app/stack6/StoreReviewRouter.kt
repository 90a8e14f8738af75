/*
 * Routes the review flow between two screens. The stack starts with the home configuration, and
 * each configuration becomes a child. Home becomes a rating component built from the payload in
 * the current locale. Detail becomes a thanks view built without data. The stack is created once
 * at construction under a fixed key, and buildRouter returns that same stack.
 */
package app.stack6

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import support.LanguageSourceSupport
import rib.RibHost
import router.BaseRouterComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.feature4.ComponentBuilder
import app.feature4.RankIntent
import app.di2.Navigator
import app.di2.ComponentBuilder as ThanksBuilder

class StoreReviewRouter(
    buildContext: RibHost,
    private val languageSourceSupport: LanguageSourceSupport,
    private val payload: ReviewPayload,
    private val storeRankBuilder: ComponentBuilder,
    private val thanksBuilder: ThanksBuilder
) : BaseRouterComponent<StoreReviewRouter.RouterConfig, Flow.Child>(buildContext) {

    private val routerNode: Value<ChildStack<RouterConfig, Flow.Child>> =
        createRouter(
            initialStack = { listOf(RouterConfig.HomeConfig) },
            key = RouterKey
        )

    override fun buildRouter(): Value<ChildStack<RouterConfig, Flow.Child>> = routerNode

    override fun createChild(configuration: RouterConfig, componentContext: ComponentContext): Flow.Child {
        return when (configuration) {
            is RouterConfig.HomeConfig -> {
                // The locale is read each time this child is created, so the date text follows the
                // language active at that moment.
                val rib = storeRankBuilder.build(
                    componentContext,
                    model = payload.toDisplayModel(
                        locale = languageSourceSupport.getLocale()
                    )
                ) as RankIntent

                Flow.Child.RibChild(rib = rib)
            }

            is RouterConfig.DetailConfig -> {
                Flow.Child.ViewChild(
                    rib = thanksBuilder.buildWithoutData(componentContext) as Navigator
                )
            }
        }
    }

    /**
     * Both configurations are Parcelable objects with no data, so the stack can be saved and
     * restored by its key.
     */
    sealed interface RouterConfig : Parcelable {
        @Parcelize
        object HomeConfig : RouterConfig

        @Parcelize
        object DetailConfig : RouterConfig
    }

    private companion object {
        private const val RouterKey: String = "store_review_router_key"
    }
}
