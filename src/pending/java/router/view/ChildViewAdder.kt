package router.view

import com.arkivanov.decompose.extensions.android.ViewContext as c_2
import android.view.ViewGroup
import app.promotion.router.Rib
import app.qrpayment.createQrPaymentView
import app.rib.stack.createRibStackView
import promotion.details.createPromotionDetailsView
import promotion.details.overview.createPromotionOverviewView
import promotion.game.createGameView
import promotion.overview.createOverviewView
import promotion.partners.createPartnersView
import promotion.voucher.details.createVoucherDetailsView
import promotion.voucher.ui.createLotteryView
import promotion.vouchers.createVouchersView
import promotions.list.createPromotionsListView

/**
 * Implementing the function type lets this object be passed directly wherever the stack callback
 * is expected.
 */
object ChildViewAdder : (c_2, ViewGroup, S0.a_2<*, Rib.RibConfig>, S0.a_2<*, Rib.RibConfig>?) -> Unit {
    override fun invoke(parentNode: c_2, parent: ViewGroup, newStack: S0.a_2<*, Rib.RibConfig>, oldStack: S0.a_2<*, Rib.RibConfig>?) =
        addChild(parentNode, parent, newStack, oldStack)

    /**
     * Only one child view is ever shown, built from newStack. oldStack is never read, so views are
     * swapped without any transition from the previous stack.
     */
    fun addChild(parentNode: c_2, parent: ViewGroup, newStack: S0.a_2<*, Rib.RibConfig>, oldStack: S0.a_2<*, Rib.RibConfig>?) {
        // Clearing first stops the previous screen's view from staying underneath the new one.
        parent.removeAllViews()
        // This when is a statement, so a config with no branch leaves the container empty.
        when (val config = newStack.a().b()) {
            is Rib.RibConfig.PromotionsList -> parent.addView(parentNode.createPromotionsListView(config.rib))
            is Rib.RibConfig.PromotionDetails -> parent.addView(parentNode.createPromotionDetailsView(config.rib))
            is Rib.RibConfig.Lottery -> parent.addView(parentNode.createLotteryView(config.rib))
            is Rib.RibConfig.PromotionOverview -> parent.addView(parentNode.createPromotionOverviewView(config.rib))
            is Rib.RibConfig.QrPayment -> parent.addView(parentNode.createQrPaymentView(config.rib))
            is Rib.RibConfig.Vouchers -> parent.addView(parentNode.createVouchersView(config.rib))
            is Rib.RibConfig.VoucherDetails -> parent.addView(parentNode.createVoucherDetailsView(config.rib))
            is Rib.RibConfig.RibStack -> parent.addView(parentNode.createRibStackView(config.rib))
            is Rib.RibConfig.Game -> parent.addView(parentNode.createGameView(config.rib))
            is Rib.RibConfig.Partners -> parent.addView(parentNode.createPartnersView(config.rib))
            is Rib.RibConfig.Overview -> parent.addView(parentNode.createOverviewView(config.rib))
        }
    }
}
