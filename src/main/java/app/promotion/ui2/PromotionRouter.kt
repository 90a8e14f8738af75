/*
 * Keeps a stack of promotion screens and turns each stack entry into a child rib. The initial
 * stack holds one list entry whose tab comes from the host's model. createChild then maps every
 * configuration to its builder and wraps the built rib in the matching Child, and buildRouter
 * exposes the resulting stack.
 */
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
import app.promotion.router.Rib
import app.promotion.view.PromotionView
import app.vouchers.VoucherRib
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import rib.RibHost
import router.BaseRouterComponent

class PromotionRouter(
    buildContext: RibHost,
    private val promotionDetailsBuilder: RibBuilder,
    private val promotionListBuilder: PromotionViewProvider,
    private val voucherDetailsBuilder: VoucherBuilder
) : BaseRouterComponent<PromotionRouter.PromotionConfiguration, PromotionRouterScope.Child>(
    buildContext
) {

    /**
     * Built once at construction, so buildRouter returns this same Value on every call.
     */
    private val node = createRouter(
        key = "promotion_router_key",
        initialStack = {
            val payload = buildContext.model as? PromotionPayload
            val selectedTab = payload?.selectedTab ?: Tab.Promotions
            listOf(
                PromotionConfiguration.PromotionListConfiguration(selectedTab)
            )
        }
    )

    override fun buildRouter(): Value<ChildStack<PromotionConfiguration, PromotionRouterScope.Child>> {
        return node
    }

    override fun createChild(
        configuration: PromotionConfiguration,
        componentContext: ComponentContext
    ): PromotionRouterScope.Child {
        // The when is exhaustive over the sealed configurations, so a new configuration fails to
        // compile until it gets a branch here. Each builder result is cast to the concrete rib its
        // Child expects, and a builder returning another type throws ClassCastException when the
        // entry is created.
        return when (configuration) {
            is PromotionConfiguration.PromotionDetailsConfiguration -> {
                PromotionRouterScope.Child.DetailsChild(
                    promotionDetailsBuilder.build(
                        componentContext,
                        ItemIndex(
                            configuration.id
                        )
                    ) as Rib
                )
            }
            is PromotionConfiguration.PromotionListConfiguration -> {
                PromotionRouterScope.Child.ListChild(
                    promotionListBuilder.build(
                        componentContext,
                        PreselectedTabHolder(
                            preselectedTab = configuration.selectedTab
                        )
                    ) as PromotionView
                )
            }
            is PromotionConfiguration.VoucherDetailsConfiguration -> {
                PromotionRouterScope.Child.VoucherChild(
                    voucherDetailsBuilder.build(
                        componentContext,
                        VoucherPayload(configuration.voucherName, configuration.voucherCode)
                    ) as VoucherRib
                )
            }
        }
    }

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

    // Declared after the configurations: ahead of them, Kotlin 2.2 does not see the sealed
    // interface's subtypes in createChild's when.
    private companion object
}
