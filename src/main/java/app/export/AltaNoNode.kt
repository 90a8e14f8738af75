/*
 * Implements AltaNo by wiring a store to a connector for the lifetime of the component. On attach
 * it emits store labels, mapped through CardEventMappers, to the connector's fallback cache. It
 * also feeds RangeConfig values from the primary cache, mapped through ItemJaldaNix, into the
 * store as intents. Each UI callback sends exactly one CardIntent to the store, and each resume
 * sends Close. Routing state comes straight from the router.
 */
package app.export

import app.cache.Connectable
import app.connector.ConnectorState
import app.cache.Dispatcher
import app.card.state.CardIntent
import app.card.state.CardState
import app.card.state.AltaNoListComponent
import app.component2.BaseComponent
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.essenty.lifecycle.subscribe
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router
import state.mappers.CardEventMappers
import state.mappers.ItemJaldaNix
import transaction.TransactionDetailsConfigurationData

/**
 * Purchase history component: binds the [store] to the [connector] and to the lifecycle.
 */
class AltaNoNode(
    buildContext: RibHost,
    router: AltaNoRouter,
    private val connector: Dispatcher,
    private val store: AltaNoListComponent
) : BaseComponent(buildContext), AltaNo, Connectable {

    override val routerState: Value<ChildStack<*, AltaNo.Child>> = router.router

    /** Exposes the store's state. */
    override val state: Router =
        StoreStateAdapter.toStateKeeper(store)

    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindStore()
        bindConnector()
        createLifecycleHook()
    }

    /** Feeds the ranges coming from the connector into the store. */
    private fun bindConnector() =
        bindCompat(lifecycle) {
            // filterIsInstance drops values that are not RangeConfig. filtered() then drops ranges
            // whose mapped state is null, and its cast throws if a non-null state is not a
            // CardIntent.
            connector.primaryCache().filterIsInstance<AltaNo.RangeConfig>().filtered() bindTo store
        }

    /** Passes the mapped store states to the connector's output. */
    private fun bindStore() =
        bindCompat(lifecycle) {
            // actions() drops labels whose mapped event state is null. The rest are emitted on the
            // fallback cache, which connectorState also exposes.
            store.labels.actions() bindTo connector.fallbackCache::emit
        }

    /**
     * Sends Close on each onResume, the same intent that onDismiss sends, so every return to the
     * resumed state passes through the store this way.
     */
    private fun createLifecycleHook() =
        lifecycle.subscribe(onResume = {
            store.accept(CardIntent.Close)
        })

    /**
     * Pull-to-refresh and onRefreshClicked send different intents, Refresh and Confirm
     * respectively.
     */
    override fun onPullToRefresh() = store.accept(CardIntent.Refresh)

    override fun onCardNumberChanged(code: String?) =
        store.accept(CardIntent.CodeEntered(code))

    override fun onBack() = store.accept(CardIntent.Retry)

    override fun onReload() = store.accept(CardIntent.Open)

    override fun onDismiss() = store.accept(CardIntent.Close)

    override fun onItemClicked(data: TransactionDetailsConfigurationData) =
        store.accept(CardIntent.DataLoaded(data))

    override fun onClose() = store.accept(CardIntent.Cancel)

    override fun onRetry() = store.accept(CardIntent.Dismiss)

    override fun onRefreshClicked() = store.accept(CardIntent.Confirm)

    /** Maps each range into the store's input. */
    private fun Flow<AltaNo.RangeConfig>.filtered(): Flow<CardIntent> =
        mapNotNull { range ->
            ItemJaldaNix.mapPairState(range).state as CardIntent?
        }

    /** Maps store states to outputs, skipping states that map to null. */
    private fun Flow<CardState>.actions(): Flow<Any> =
        mapNotNull { source ->
            CardEventMappers.mapCardEvent(source).state
        }
}
