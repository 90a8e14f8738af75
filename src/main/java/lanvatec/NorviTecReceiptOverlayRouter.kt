/*
 * Holds the overlay stack shown above the receipt history, starting with OverlayEmpty, which maps
 * to NoOverlayChild. A ReceiptDetails configuration carries a receipt id and date. createChild
 * packs them into a LegalDocument, builds the detail component for the child's context and wraps
 * it as OverlayRibChild, so the parent can reach its DocumentActions.
 */
package lanvatec

import android.os.Parcelable
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import gallenex.DocumentActions
import gallenex.LegalDocument
import gallenex.ScreenBuilder
import rib.RibHost
import router.BaseRouterComponent

internal class NorviTecReceiptOverlayRouter(
    buildContext: RibHost,
    private val norviTecHistoryDetailedReceiptBuilder: ScreenBuilder,
) : BaseRouterComponent<
        NorviTecReceiptOverlayRouter.OverlayConfiguration,
        LanvaTec.OverlayChildConfig
        >(buildContext) {

    // Created at construction with a single OverlayEmpty entry, so no overlay component exists
    // until a ReceiptDetails configuration is on the stack.
    private val stack: Value<ChildStack<
            OverlayConfiguration,
            LanvaTec.OverlayChildConfig
            >> = createRouter(
        initialStack = { listOf(OverlayConfiguration.OverlayEmpty) },
        key = OVERLAY_ROUTER_KEY,
    )

    override fun buildRouter() = stack

    override fun createChild(
        configuration: OverlayConfiguration,
        componentContext: ComponentContext
    ): LanvaTec.OverlayChildConfig = when (configuration) {
        is OverlayConfiguration.ReceiptDetails -> {
            // For example, ReceiptDetails with id "r1" yields a LegalDocument with id "r1" and the
            // same date string. The detail component is built anew for each child context.
            LanvaTec.OverlayChildConfig.OverlayRibChild(
                norviTecHistoryDetailedReceiptBuilder.build(
                    componentContext,
                    LegalDocument(
                        id = configuration.id,
                        date = configuration.date,
                    )
                ) as DocumentActions
            )
        }

        is OverlayConfiguration.OverlayEmpty -> {
            LanvaTec.OverlayChildConfig.NoOverlayChild
        }
    }

    private companion object {
        const val OVERLAY_ROUTER_KEY = "loyal_history_details_router_overlay_key"
    }

    internal sealed interface OverlayConfiguration : Parcelable {

        @Parcelize
        class ReceiptDetails(
            val id: String,
            val date: String,
        ) : OverlayConfiguration

        @Parcelize
        object OverlayEmpty : OverlayConfiguration
    }
}
