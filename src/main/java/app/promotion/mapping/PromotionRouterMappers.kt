package app.promotion.mapping

import app.promotion.list3.PromotionListAction
import app.promotion.list3.PromotionListIntent
import app.promotion.router.Rib
import app.promotion.ui2.PromotionRouter.PromotionConfiguration
import app.promotion.view.PromotionView.PromotionEvent
import app.promotion.view.Tab
import app.vouchers.VoucherRib

/*
 * The promotions router (app.promotion.ui2: list, details, voucher) over its store
 * (app.promotion.list3): each store action becomes a step of the router's stack, each child's
 * output a store intent.
 */

/** A mapped value that may be none, taken with [getValueAsNullable]. */
class MappedOrNone<T>(private val value: T?) {
    fun getValueAsNullable(): T? = value
}

/** The screen a store action opens in the router's stack (none for closing). */
object PromotionListMapper {
    fun map(action: PromotionListAction): MappedOrNone<PromotionConfiguration> = MappedOrNone(
        when (action) {
            is PromotionListAction.OpenPromotionList -> PromotionConfiguration.PromotionListConfiguration(action.tab)
            is PromotionListAction.SelectPromotion -> PromotionConfiguration.PromotionDetailsConfiguration(action.promotionId)
            is PromotionListAction.VoucherCodeEntered ->
                PromotionConfiguration.VoucherDetailsConfiguration(action.voucherName, action.voucherCode)
            is PromotionListAction.Close -> null
        }
    )
}

/** The store intent of a child's output. */
object ChildStateMapper {
    /** The details: closed (idle) goes back to the list; active asks for the coupons tab. */
    fun fromMode(mode: Rib.Mode): MappedOrNone<PromotionListIntent> = MappedOrNone(
        when (mode) {
            is Rib.Mode.IdleMode -> PromotionListIntent.OpenPromotionList()
            is Rib.Mode.ActiveMode -> PromotionListIntent.OpenPromotionList(Tab.Coupons)
        }
    )

    /** The list: closed, a promotion picked, or a voucher code entered. */
    fun fromEvent(event: PromotionEvent): MappedOrNone<PromotionListIntent> = MappedOrNone(
        when (event) {
            is PromotionEvent.EmptyEvent -> PromotionListIntent.Close
            is PromotionEvent.IndexEvent -> PromotionListIntent.SelectPromotion(event.index)
            is PromotionEvent.VoucherEvent -> PromotionListIntent.VoucherCodeEntered(event.voucherName, event.voucherCode)
        }
    )

    /** The voucher: done, back to the coupons tab. */
    fun fromRoute(route: VoucherRib.VoucherRouteConfig): MappedOrNone<PromotionListIntent> = MappedOrNone(
        when (route) {
            is VoucherRib.VoucherRouteConfig.NoneConfiguration -> PromotionListIntent.OpenPromotionList(Tab.Coupons)
            else -> null
        }
    )
}
