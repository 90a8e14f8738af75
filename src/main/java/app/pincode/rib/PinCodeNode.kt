/*
 * Turns two click callbacks into store intents and sends the store's labels into the connector's
 * fallback cache. A create-card click sends Cancel and an add-existing-card click sends Submit.
 * The label binding is made in onAttach and is tied to the node lifecycle.
 */
package app.pincode.rib

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.state7.toState
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import promotion.norvitec.AddNorviTecFeature
import promotion.norvitec.NorviTecIntent
import rib.RibHost

internal class PinCodeNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: AddNorviTecFeature
) : BaseComponent(buildContext), AddNorviTecComponent, Connectable {

    /**
     * The binding below emits into this same fallback cache, so readers of connectorState receive
     * the mapped labels.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        createBinding()
    }

    override fun onCreateCardClick() {
        store.accept(NorviTecIntent.Cancel)
    }

    override fun onAddExistingCardClick() {
        store.accept(NorviTecIntent.Submit)
    }

    /**
     * Each store label is mapped to its output and emitted into the fallback cache. bindCompat
     * ties the binding to the node lifecycle.
     */
    private fun createBinding(): Binder {

        return lifecycle.bindCompat {
            store.labels.map { state -> state.toState().state } bindTo connector.fallbackCache::emit
        }

    }

}
