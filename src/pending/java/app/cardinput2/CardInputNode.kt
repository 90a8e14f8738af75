package app.cardinput2

import app.cache.Connectable
import app.cache.Connector2
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.statemap2.toCardInputSource
import d1.a
import deletebankcard.DeleteBankCardAction
import deletebankcard.DeleteBankCardStore
import kotlinx.coroutines.flow.map
import rib.RibHost

public class CardInputNode(
    buildContext: RibHost,
    private val connector: Connector2<CardInputState>,
    private val store: DeleteBankCardStore
) : BaseComponent(buildContext), CardInput, Connectable {

    override val state: Router = store.toStateKeeper()

    override fun getUiModel() = connector.output

    override fun onAttach() {
        // Active only while the lifecycle allows. Each store state is mapped to a card input model
        // and emitted into the connector that getUiModel exposes.
        bindCompat(lifecycle) {
            val stateFlow = store.a()
            stateFlow.map { it.toCardInputSource().get() } bindTo connector.output::emit
        }
    }

    /**
     * Both actions are forwarded as-is to the delete bank card store.
     */
    override fun onSubmit() {
        store.accept(DeleteBankCardAction.Submit)
    }

    override fun onBack() {
        store.accept(DeleteBankCardAction.Back)
    }
}
