/*
 * Holds the main navigation stack for the receipt history screen, starting at HistoryOverview.
 * createChild turns each configuration into a LanvaTec.ChildConfig. The overview adds no child
 * component, while HistoryEmpty builds a ScreenView through the injected builder.
 */
package lanvatec

import android.os.Parcelable
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.ComponentContext
import app.permissions.ScreenBuilder
import app.permissions.ScreenView
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

internal class LanvaTecRouter(
    buildContext: RibHost,
    private val permissionsBuilder: ScreenBuilder,
) : BaseRouterComponent<
        LanvaTecRouter.RouterConfiguration,
        LanvaTec.ChildConfig
        >(buildContext) {

    // Created once at construction with HistoryOverview as the only entry and saved under
    // ROUTER_KEY, which differs from the overlay router's key.
    private val stack: Value<ChildStack<
            RouterConfiguration,
            LanvaTec.ChildConfig
            >> = createRouter(
        initialStack = { listOf(RouterConfiguration.HistoryOverview) },
        key = ROUTER_KEY,
    )

    override fun buildRouter() = stack

    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ): LanvaTec.ChildConfig = when (configuration) {
        is RouterConfiguration.HistoryOverview -> {
            LanvaTec.ChildConfig.NoChild
        }

        is RouterConfiguration.HistoryEmpty -> {
            // buildWithoutData receives the child's own ComponentContext; the result is cast to
            // ScreenView to match RibChild.
            LanvaTec.ChildConfig.RibChild(
                permissionsBuilder.buildWithoutData(componentContext) as ScreenView
            )
        }
    }

    private companion object {
        const val ROUTER_KEY = "loyal_history_details_router_key"
    }

    // Configurations are Parcelable so the stack can be saved and restored with the component
    // state; both are stateless objects.
    internal sealed interface RouterConfiguration : Parcelable {

        @Parcelize
        object HistoryOverview : RouterConfiguration

        @Parcelize
        object HistoryEmpty : RouterConfiguration
    }
}
