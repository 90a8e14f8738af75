/*
 * Owns the details navigation stack. It starts with a single LanvaTec entry built from the payload
 * and turns each configuration into a Content child through one of two builders. The stack is
 * created once at construction, under a fixed string key, and buildRouter returns that same
 * instance. createChild builds children only from the configuration's own fields. Only the
 * LanvaTec entry is set up as the initial stack; StoreReviewConfiguration is a second entry type
 * that createChild can also build.
 */
package app.loyalty.history2

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import app.history.ReceiptTagsData
import lanvatec.LanvaTec
import lanvatec.LanvaTecBuilder
import lanvatec.PaymentsPayload
import transaction.TransactionDetailsConfigurationData
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class DetailsRouter(
    buildContext: RibHost,
    private val lanvaTecBuilder: LanvaTecBuilder,
    private val storeReviewBuilder: app.stack6.FlowBuilder,
    private val payload: PaymentsPayload
) : BaseRouterComponent<DetailsRouter.RouterConfiguration, DetailsNode.Content>(buildContext) {

    /**
     * Parcelable, so configurations can be saved and restored with the stack. Every field must
     * therefore be parcelable too.
     */
    sealed interface RouterConfiguration : Parcelable {

        @Parcelize
        data class LanvaTecConfiguration(
            val cardNumber: String?,
            val transactionId: String?,
            val data: TransactionDetailsConfigurationData?
        ) : RouterConfiguration

        @Parcelize
        class StoreReviewConfiguration(
            val data: ReceiptTagsData
        ) : RouterConfiguration
    }

    private val childStack: Value<ChildStack<RouterConfiguration, DetailsNode.Content>> =
        createRouter(
            {
                // The initial stack holds exactly one entry, copying the three payload fields into
                // a LanvaTec configuration.
                listOf(
                    RouterConfiguration.LanvaTecConfiguration(
                        cardNumber = payload.cardNumber,
                        transactionId = payload.transactionId,
                        data = payload.data
                    )
                )
            },
            "loyal_history_details_main_router_key",
            true
        )

    override fun buildRouter(): Value<ChildStack<RouterConfiguration, DetailsNode.Content>> {
        // Returns the stack built at construction, so repeated calls do not create a second
        // router.
        return childStack
    }

    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ): DetailsNode.Content {

        return when (configuration) {

            is RouterConfiguration.LanvaTecConfiguration -> {

                // Rebuilt from the configuration instead of the payload field, so a restored
                // configuration drives the child it describes.
                val deps = PaymentsPayload(
                    cardNumber = configuration.cardNumber,
                    transactionId = configuration.transactionId,
                    data = configuration.data
                )

                // The builder result is cast to LanvaTec, and that cast throws ClassCastException
                // if the builder returns another type.
                DetailsNode.Content.AltaNoContent(
                    rib = lanvaTecBuilder
                        .build(componentContext, deps) as LanvaTec
                )
            }

            is RouterConfiguration.StoreReviewConfiguration -> {

                // toRequest turns the receipt tag data into the input that storeReviewBuilder
                // takes.
                val deps = configuration.data.toRequest()

                DetailsNode.Content.StoreReviewContent(
                    rib = storeReviewBuilder
                        .build(componentContext, deps) as app.stack6.Flow
                )
            }
        }
    }

    private companion object

}
