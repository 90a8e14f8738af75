/*
 * Builds the child stack for AltaNo. The stack starts with a single Default config, which yields
 * EmptyChild. A CardSelected config builds a CardNumberComponent from its card number through the
 * injected builder. Configs are Parcelable so the stack can be saved with the component state.
 */
package app.export

import android.os.Parcelable
import app.detail.di.CardNumberBuilder
import app.detail.di.CardNumberComponent
import app.detail.di.CardNumberState
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import router.Router

class AltaNoRouter(
    buildContext: RibHost,
    private val norviTecHistoryChangeBuilder: CardNumberBuilder
) : BaseRouterComponent<AltaNoRouter.RouterConfig, AltaNo.Child>(buildContext) {

    private val routerState = createRouter({ listOf<RouterConfig>(RouterConfig.Default) }, ROUTE_KEY)

    override fun buildRouter() = routerState

    override fun createChild(configuration: RouterConfig, componentContext: ComponentContext): AltaNo.Child =
        when (configuration) {
            is RouterConfig.Default      -> AltaNo.Child.EmptyChild
            is RouterConfig.CardSelected -> AltaNo.Child.RibChild(
                norviTecHistoryChangeBuilder.build(
                    componentContext,
                    CardNumberState(configuration.selectedCardNumber)
                ) as CardNumberComponent
            )
        }

    sealed interface RouterConfig : Parcelable {
        @Parcelize
        object Default : RouterConfig

        @Parcelize
        class CardSelected(val selectedCardNumber: String) : RouterConfig
    }

    private companion object {
        private const val ROUTE_KEY = "loyal_history_list_router_key"
    }
}
