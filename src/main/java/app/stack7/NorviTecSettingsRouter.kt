/*
 * Maps each settings-overlay configuration to the child that the settings view shows. The overlay
 * router starts on the overview entry. For a change-status or delete-card configuration,
 * createChild builds the screen through one of the two injected factories and wraps it in the
 * matching SettingsView child. The overview configuration yields NoneChild, so no screen is built
 * over the menu.
 */
package app.stack7

import android.os.Parcelable
import app.stack7.SettingsView.Child
import app.stack7.SettingsView.Child.ChangeStatusChild
import app.stack7.SettingsView.Child.DeleteCardChild
import app.card3.CardComponentFactory
import app.card3.CardComponent
import app.card3.CardParams
import app.data.type.CardType
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import topup.CardInfo
import topup.PaymentScreen
import topup.PaymentScreenFactory

/**
 * Defines configurations the [NorviTecSettingsRouter] can handle and how to handle it: creating respective
 * RIB or component from given configuration.
 **/
internal class NorviTecSettingsRouter constructor(
    buildContext: RibHost,
    private val solneVikBuilder: PaymentScreenFactory,
    private val deleteNorviTecBuilder: CardComponentFactory
) : BaseRouterComponent<NorviTecSettingsRouter.Configuration, SettingsView.Child>(buildContext) {

    /**
     * The initial stack holds only OverviewConfig, so the first child created is NoneChild.
     */
    private val overlay = createRouter({ listOf(Configuration.OverviewConfig) }, "loyal_card_settings_menu_router_overlay_key")

    override fun buildRouter() = overlay

    override fun createChild(configuration: Configuration, componentContext: ComponentContext): SettingsView.Child {
        val addTransactionDependencies = configuration

        // The when covers the sealed Configuration as an expression, so a new configuration will
        // not compile until it gets a branch here.
        return when (addTransactionDependencies) {
            is Configuration.ChangeStatusConfig -> {
                // The card number and type come straight from the configuration. The as cast
                // throws ClassCastException if the factory returns anything other than a
                // PaymentScreen.
                ChangeStatusChild(
                    rib = solneVikBuilder.build(
                        componentContext,
                        CardInfo(addTransactionDependencies.cardNumber, addTransactionDependencies.type)
                    ) as PaymentScreen
                )
            }

            is Configuration.DeleteCardConfig -> {
                // Only the card number is needed here, and the cast fails in the same way if the
                // result is not a CardComponent.
                DeleteCardChild(
                    deleteNorviTecBuilder.build(
                        componentContext,
                        CardParams(addTransactionDependencies.cardNumber)
                    ) as CardComponent
                )
            }

            is Configuration.OverviewConfig -> {
                Child.NoneChild
            }
        }
    }

    sealed interface Configuration : Parcelable {
        @Parcelize
        object OverviewConfig : Configuration

        @Parcelize
        class ChangeStatusConfig(
            val cardNumber: String,
            val type: CardType
        ) : Configuration

        @Parcelize
        class DeleteCardConfig(val cardNumber: String) : Configuration
    }

}
