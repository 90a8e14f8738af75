package app.promotion.ui2

import android.os.Parcelable
import app.promotion.router.ItemIndex
import app.promotion.router.RibBuilder
import app.promotion.view.PreselectedTabHolder
import app.promotion.view.PromotionViewProvider
import app.promotion.view.Tab
import app.vouchers.VoucherBuilder
import app.vouchers.VoucherPayload
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import navigation.Router
import rib.RibHost
import router.BaseRouterComponent

class PromotionRouter(
    buildContext: RibHost,
    private val promotionDetailsBuilder: RibBuilder,
    private val promotionListBuilder: PromotionViewProvider,
    private val voucherDetailsBuilder: VoucherBuilder
) : BaseRouterComponent<PromotionRouter.PromotionConfiguration>(
    buildContext
) {

    private val node: Router = createRouter(
        key = "promotion_router_key",
        buildConfigs = {
            val payload = buildContext.model as? PromotionPayload
            val selectedTab = payload?.selectedTab ?: Tab.Promotions
            listOf(
                PromotionConfiguration.PromotionListConfiguration(selectedTab)
            )
        }
    )

    override fun buildRouter(): Router {
        return node
    }

    override fun createChild(
        configuration: PromotionConfiguration,
        componentContext: ComponentContext
    ): PromotionRouterScope.Child {
        // Exhaustive over the sealed PromotionConfiguration. Adding a configuration type will not
        // compile until it has a branch here.
        return when (configuration) {
            is PromotionConfiguration.PromotionDetailsConfiguration -> {
                PromotionRouterScope.Child.DetailsChild(
                    promotionDetailsBuilder.build(
                        componentContext,
                        ItemIndex(
                            id = configuration.id
                        )
                    )
                )
            }
            is PromotionConfiguration.PromotionListConfiguration -> {
                PromotionRouterScope.Child.ListChild(
                    promotionListBuilder.build(
                        componentContext,
                        PreselectedTabHolder(
                            selectedTab = configuration.selectedTab
                        )
                    )
                )
            }
            is PromotionConfiguration.VoucherDetailsConfiguration -> {
                PromotionRouterScope.Child.VoucherChild(
                    voucherDetailsBuilder.build(
                        buildContext = componentContext,
                        payload = VoucherPayload(configuration.voucherName, configuration.voucherCode)
                    )
                )
            }
        }
    }

    private companion object

    sealed interface PromotionConfiguration : Parcelable {

        @Parcelize
        data class PromotionDetailsConfiguration(val id: Int) : PromotionConfiguration

        @Parcelize
        data class PromotionListConfiguration(val selectedTab: Tab) : PromotionConfiguration

        @Parcelize
        data class VoucherDetailsConfiguration(
            val voucherName: String,
            val voucherCode: String
        ) : PromotionConfiguration
    }
}
