package bralaro

import android.os.Parcelable
import app.feature6.ComponentFactory
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class BralaRoSettingsRouter(
    buildContext: RibHost,
    private val bralaRoDeleteBuilder: ComponentFactory,
) : BaseRouterComponent(buildContext) {

    /**
     * Starts with Hidden as the only entry, so nothing is shown until a store label replaces it.
     */
    override val routerOverlay = createOverlay(
        overlayId = RouterOverlayId,
        initialOverlay = { listOf(Config.Hidden) },
    )

    override fun createChild(
        configuration: Config,
        componentContext: ComponentContext,
    ): BralaRoSettingsComponent.Child {
        // Hidden maps to Empty with no rib. Delete builds the delete rib in the given child
        // context and wraps it.
        return when (configuration) {
            is Config.Hidden -> BralaRoSettingsComponent.Child.Empty

            is Config.Delete -> bralaRoDeleteBuilder
                .build(componentContext)
                .let(BralaRoSettingsComponent.Child::RibChild)
        }
    }

    /**
     * Configs are Parcelable so the stack can be saved and restored.
     */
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
