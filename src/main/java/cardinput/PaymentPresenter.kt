/*
 * Turns the user's taps into store intents and sends the store's labels back out as states.
 * selectTag, onCancel and confirm each send one intent to the store. bindLifecycle maps every
 * label into a state and emits it into the connector's fallback cache. connectorState reads from
 * that same cache, so the store feeds it and readers only observe it. Labels reach the cache only
 * after onAttach has run.
 */
package cardinput

import app.lifecycle.store.bindCompat
import app.wallet2.toStateSource
import app.cache.CacheHolder
import app.cache.Connectable
import app.card.provider.MenuDependencies
import app.card.provider.RefusePaperIntent
import app.card.provider.RefusePaperAction
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.component2.BaseComponent
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost

class PaymentPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: MenuDependencies,
) : Connectable, BaseComponent(buildContext), PaymentView {

    override fun onAttach() {
        // Binding is set up here, on attach, and not in the constructor, so that it is tied to the
        // lifecycle.
        bindLifecycle()
    }

    override fun selectTag(tag: String) {
        store.accept(RefusePaperIntent.SelectIntent(tag))
    }

    override fun onCancel() {
        store.accept(RefusePaperIntent.DismissIntent)
    }

    override fun confirm() {
        store.accept(RefusePaperIntent.ConfirmIntent)
    }

    /**
     * This is the same cache that bindLifecycle emits into.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    // Forwards every mapped store state to the connector while the lifecycle is active.
    private fun bindLifecycle() = bindCompat(lifecycle) {
        // Each label is cast to RefusePaperAction, so a label of any other type throws
        // ClassCastException.
        store.labels
            .map { (it as RefusePaperAction).toStateSource().state } bindTo connector.fallbackCache::emit
    }

}
