/*
 * Screen component that turns back and close events into store inputs. Once attached, it pipes the
 * store's labels, mapped to a state, into the connector's fallback cache. connectorState returns
 * that same fallback cache, so whoever reads the connector state sees what this binding emits.
 */
package app.loyalty.detail

import app.cache.CacheHolder
import app.cache.Connectable
import app.component.ScreenContract
import app.component.Sentinel
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.flow.mapper.mapDetailsState
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost

class CardDetailsNode(
	buildContext: RibHost,
	private val connector: CacheHolder,
	private val store: ScreenContract,
) : BaseComponent(buildContext), CardDetailsContract, Connectable {

	override fun connectorState(): ConnectorState = connector.fallbackCache

	override fun onBackPressed() {
		// Back and close are told apart only by the sentinel they send, Null for back and Default
		// for close.
		store.accept(Sentinel.NullSentinel.INSTANCE)
	}

	override fun onCloseRequested() {
		store.accept(Sentinel.DefaultSentinel.INSTANCE)
	}

	// Forwards every store state, mapped to the screen output, to the connector.
	private fun setupBinding() = bindCompat(lifecycle) {
		// Takes the store's labels, not its state stream, and keeps only the state field of each
		// mapped result.
		store.labels.map { label -> mapDetailsState(label).state } bindTo connector.fallbackCache::emit
	}

	override fun onAttach() {
		// The binding is made here, scoped to the component lifecycle, so nothing reaches the
		// cache before attach.
		setupBinding()
	}

}
