/*
 * Stack router for the settings overlay, which starts hidden and can show a delete screen. Each
 * Config on the stack is turned into a Child. Hidden becomes Empty, and Delete builds a new
 * component from the injected factory in the child's own context.
 */
package bralaro

import android.os.Parcelable
import app.feature6.ComponentFactory
import app.feature6.Rib
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class BralaRoSettingsRouter(
    buildContext: RibHost,
    private val bralaRoDeleteBuilder: ComponentFactory,
) : BaseRouterComponent<BralaRoSettingsRouter.Config, BralaRoSettingsComponent.Child>(buildContext) {

    /**
     * Starts with a single Hidden entry, so nothing is shown until a Delete config replaces it.
     */
    private val routerOverlay = createRouter(
        initialStack = { listOf(Config.Hidden) },
        key = RouterOverlayId,
    )

    override fun buildRouter(): Value<ChildStack<Config, BralaRoSettingsComponent.Child>> = routerOverlay

    override fun createChild(
        config: Config,
        childContext: ComponentContext,
    ): BralaRoSettingsComponent.Child {
        return when (config) {
            is Config.Hidden -> BralaRoSettingsComponent.Child.Empty

            is Config.Delete -> bralaRoDeleteBuilder
                .buildWithoutData(childContext)
                .let { BralaRoSettingsComponent.Child.RibChild(it as Rib) }
        }
    }

    sealed interface Config : Parcelable {
        @Parcelize
        object Hidden : Config

        @Parcelize
        object Delete : Config
    }

    private companion object {
        private const val RouterOverlayId = "tax_cashback_settings_menu_router_overlay_key"
    }

}
