/*
 * Routes between an empty state and a voucher overlay. The router starts with a single Dismissed
 * configuration and saves its stack under a fixed key. createChild turns each configuration into a
 * child. Configurations are Parcelable, so the stack can be saved and restored.
 */
package app.lanreno

import android.os.Parcelable
import app.benefits.BenefitsParent
import com.arkivanov.decompose.ComponentContext
import app.lanreno.LanreNoComponent.Child
import app.voucher3.VoucherBuilder
import app.voucher3.VoucherInfo
import app.voucher3.VoucherScreen
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class LanreNoRouter(buildContext: RibHost, lanreNoBenefitBuilder: VoucherBuilder) :
    BaseRouterComponent<LanreNoRouter.RouterConfiguration, Child>(buildContext) {
    private val benefitBuilder = lanreNoBenefitBuilder

    /**
     * The router is created once, while the class is being built. The key names the saved state of
     * this router.
     */
    private val routerValue = createRouter(
        initialStack = { listOf(RouterConfiguration.Dismissed) },
        key = "promotion_activity_router_key",
    )

    /**
     * Returns the router made at construction, so repeated calls never create a new one.
     */
    override fun buildRouter() = routerValue

    sealed interface RouterConfiguration : Parcelable {
        @Parcelize
        object Dismissed : RouterConfiguration

        @Parcelize
        data class CardConfigurationOverlay(
            val image: String?,
            val title: String,
            val description: String,
            val voucherName: String,
            val voucherCode: String,
            val imagePath: String?,
        ) : RouterConfiguration
    }

    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext,
    ): Child {
        // The when covers both configurations of the sealed interface; adding a configuration
        // requires a new branch here.
        when (configuration) {
            is RouterConfiguration.CardConfigurationOverlay ->  {
                // The overlay fields are copied in order into VoucherInfo, and the parent is
                // always set to ACTIVITY.
                val supportDataSource = VoucherInfo(
                    configuration.image,
                    configuration.title,
                    configuration.description,
                    configuration.voucherName,
                    configuration.voucherCode,
                    configuration.imagePath,
                    BenefitsParent.ACTIVITY
                )
                // The cast throws if the builder returns a type other than VoucherScreen.
                return Child.RibChild(
                    benefitBuilder.build(componentContext, supportDataSource) as VoucherScreen
                )
            }
            is RouterConfiguration.Dismissed -> return Child.EmptyChild
        }
    }

    private companion object
}
