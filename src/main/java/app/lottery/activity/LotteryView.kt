/*
 * Contract between the lottery screen UI and its presenter. The UI reports user and lifecycle
 * events through the on and show callbacks and observes router and state as Values. The file also
 * declares the screen's sealed state model: data-free initial, loading, error and empty states,
 * plus several card, description, prize and voucher states carrying data. Finally it defines a
 * sealed set of child entries, each wrapping an optional lifecycle component.
 */
package app.lottery.activity

import app.benefits.BenefitsParent
import app.cache.Connectable
import app.multiactivity.MultiActivityCardItem
import app.multiactivity.BannerDetails
import app.multiactivity.MultiActivityVoucher
import app.pincode.rib.AddNorviTecComponent
import app.promotion2.PromotionDetailsOverviewState
import app.voucher3.VoucherScreen
import app.webpage2.ComponentScope
import component.lifecycle.LifecycleComponent
import state.StateHolder
import com.arkivanov.decompose.value.Value

interface LotteryView : LifecycleComponent, Connectable {

    fun onPlayTapped()

    fun onStart()

    fun onRefresh()

    fun onQrScanned(qrBarCode: String, pricesInfo: String?)

    fun onClose()

    fun onBackPressed()

    fun onRetry()

    fun onPrizeSelected(prize: MultiActivityVoucher)

    fun onParticipate()

    fun showVoucher(voucherName: String, voucherCode: String)

    fun onDismiss()

    fun onItemTapped(id: Int)

    fun onPrizeTapped(id: Int)

    fun onActivityTapped(id: Int)

    fun onSelectIndex(id: Int)

    fun showCardSelected(id: Int)

    fun onCardTapped(card: BannerDetails)

    fun onActivitySelected(activity: MultiActivityCardItem)

    fun onCardsLoaded()

    /**
     * Both are typed as Value<*>, so readers must cast the held value before using it.
     */
    val router: Value<*>

    val state: Value<*>

    /**
     * Because the hierarchy is sealed, a when over these states without an else branch has to
     * handle every subtype listed here.
     */
    sealed interface LotteryState : StateHolder {
        object InitialState : LotteryState

        object LoadingState : LotteryState

        object ErrorState : LotteryState

        object EmptyState : LotteryState

        // cardId is the only nullable field among all these states.
        class CardListState(
            val cardList: List<String>,
            val selectedIndex: Int,
            val cardId: String?,
            val selectedCardNumber: String
        ) : LotteryState

        class DescriptionState(
            val code: String,
            val description: String
        ) : LotteryState

        class CodeCardState(
            val cardId: Int,
            val codeCard: String,
            val parent: BenefitsParent
        ) : LotteryState

        class PrizeState(
            val prize: MultiActivityVoucher,
            val promotionDetailsState: PromotionDetailsOverviewState
        ) : LotteryState

        class VoucherState(
            val voucherName: String,
            val voucherCode: String
        ) : LotteryState

        class CardSelectedState(
            val cardId: Int,
            val cardNumber: String,
            val activity: MultiActivityCardItem
        ) : LotteryState

        class CardDataState(
            val id: Int,
            val codeCard: String,
            val data: List<MultiActivityCardItem>,
            val parent: BenefitsParent
        ) : LotteryState
    }

    /**
     * rib defaults to null and only EmptyChild keeps that default. The other three children
     * override it with a non-null, more specific component, so a null rib means EmptyChild.
     */
    sealed class LotteryChild(open val rib: LifecycleComponent? = null) {
        object EmptyChild : LotteryChild()

        class ErrorChild(
            override val rib: ComponentScope
        ) : LotteryChild()

        class WinChild(
            override val rib: VoucherScreen
        ) : LotteryChild()

        class RibChild(
            override val rib: AddNorviTecComponent
        ) : LotteryChild()
    }
}
