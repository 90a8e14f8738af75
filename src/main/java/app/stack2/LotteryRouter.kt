/*
 * Keeps an overlay child stack for the lottery screen that starts closed. Each configuration maps
 * to a child: ClosedConfiguration gives EmptyChild. BenefitConfigurationOverlay gives a RibChild
 * whose VoucherScreen is built by VoucherBuilder from a VoucherInfo holding all of the
 * configuration's fields. Configurations are Parcelable, so the stack can be saved and restored.
 */
package app.stack2

import com.arkivanov.decompose.ComponentContext
import app.voucher3.VoucherBuilder
import app.voucher3.VoucherInfo
import app.voucher3.VoucherScreen
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import app.benefits.BenefitsParent

class LotteryRouter(
    buildContext: RibHost,
    private val lanreNoBenefitBuilder: VoucherBuilder,
) : BaseRouterComponent<LotteryRouter.Configuration, LotteryComponent.Child>(
    buildContext
) {
    /**
     * The stack is built once under this key. It starts with only ClosedConfiguration, so no
     * voucher overlay shows at first.
     */
    private val overlayRouter: Value<ChildStack<Configuration, LotteryComponent.Child>> = createRouter(
        key = "promotion_lottery_router_overlay_key",
        initialStack = { listOf(Configuration.ClosedConfiguration) }
    )

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext
    ): LotteryComponent.Child = when (configuration) {
        is Configuration.ClosedConfiguration -> LotteryComponent.Child.EmptyChild
        is Configuration.BenefitConfigurationOverlay -> LotteryComponent.Child.RibChild(
            lanreNoBenefitBuilder.build(
                componentContext, VoucherInfo(
                    configuration.image,
                    configuration.title,
                    configuration.description,
                    configuration.voucherName,
                    configuration.voucherCode,
                    configuration.imagePath,
                    configuration.benefitParent
                )
            ) as VoucherScreen
        )
    }

    /**
     * Returns the stack created at construction, so repeated calls share one router instead of
     * making new ones.
     */
    override fun buildRouter(): Value<ChildStack<Configuration, LotteryComponent.Child>> = overlayRouter

    sealed interface Configuration : Parcelable {

        @Parcelize
        object ClosedConfiguration : Configuration

        @Parcelize
        data class BenefitConfigurationOverlay(
            val image: String,
            val title: String,
            val description: String,
            val voucherName: String,
            val voucherCode: String,
            val imagePath: String?,
            val benefitParent: BenefitsParent
        ) : Configuration
    }
}
