/*
 * Declares the contract of the LanreNo screen: router and state values for the UI, one method per
 * user action, the children the router can show and the output states. Implementations turn the
 * action methods into store intents.
 */
package app.lanreno

import app.benefits.BenefitsParent
import app.cache.Connectable
import state.StateHolder
import com.arkivanov.decompose.value.Value
import cardpending.model.VoucherCardViewRenderer
import app.voucher3.VoucherScreen
import component.lifecycle.LifecycleComponent

interface LanreNoComponent : LifecycleComponent, Connectable {
    val routerState: Value<*>
    
    val state: Value<*>
    
    fun submitVoucher(voucherName: String, voucherCode: String)
    
    fun refresh()
    
    fun onCardTapped()
    
    fun onCardListOpened()
    
    fun onDetailsClosed()
    
    fun onVoucherCopied()
    
    fun selectCard(card: VoucherCardViewRenderer)
    
    fun onClose()
    
    fun onHelpRequested()
    
    fun onBackPressed()
    
    /**
     * The component defaults to null. RibChild overrides it with the voucher screen, while
     * EmptyChild keeps null and so carries no component.
     */
    sealed class Child(open val component: LifecycleComponent? = null) {
        class RibChild(rib: VoucherScreen) : Child() {
            override val component: VoucherScreen = rib
        }
        
        object EmptyChild : Child()
        
    }
    
    /**
     * Every output is a StateHolder. Idle has no data, while the others carry the card, voucher or
     * card-list values for their case.
     */
    sealed interface Output : StateHolder {
        object Idle : Output
        
        class CardDetail(val cardId: Int, val codeCard: String, val parent: BenefitsParent) : Output
        
        class VoucherDetail(val voucherName: String, val voucherCode: String) : Output
        
        /**
         * Only cardNumber may be null here; selectedCardNumber is always set.
         */
        class CardList(
            val cardList: List<String>,
            val index: Int,
            val cardNumber: String?,
            val selectedCardNumber: String
        ) : Output
        
        class CardListDetail(
            val cardId: Int,
            val codeCard: String,
            val data: List<VoucherCardViewRenderer>,
            val parent: BenefitsParent
        ) : Output
        
    }
    
}
