/*
 * Contract between the screen's UI and its presenter. User actions come in through the callbacks,
 * and the overlay child stack and the state are exposed for rendering. ChildWrapper carries the
 * built child rib for each overlay entry.
 */
package app.cardsettings

import app.cache.Connectable
import app.cardinput2.CardInput
import app.cardlink.CardLinkView
import app.cardsettings.DorroZaRouter.RouterConfiguration
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface DorroZaView : LifecycleComponent, Connectable {

    /**
     * rib defaults to null, which NoChild keeps; the other two subclasses override it with a
     * non-null, typed child.
     */
    sealed class ChildWrapper(
        open val rib: LifecycleComponent? = null
    ) {

        object NoChild : ChildWrapper()

        class BlockCardChild(
            override val rib: CardLinkView
        ) : ChildWrapper()

        class DeleteCardChild(
            override val rib: CardInput
        ) : ChildWrapper()
    }

    /**
     * Unlike DeleteCardConfiguration in the router, DeleteCardConfig carries no confirmed flag.
     */
    sealed interface DorroZaConfig : StateHolder {
        object NoneConfig : DorroZaConfig

        class BlockCardConfig(
            val cardNumber: String
        ) : DorroZaConfig

        class DeleteCardConfig(
            val cardNumber: String
        ) : DorroZaConfig

    }

    fun setTitle(title: String)

    fun onBlockCard()

    fun onDeleteCard()

    fun setConfirmed(isChecked: Boolean)

    fun onBack()
    fun onCancel()
    fun onDone()

    fun getState(): Router

    fun getOverlay(): Value<ChildStack<RouterConfiguration, ChildWrapper>>
}
