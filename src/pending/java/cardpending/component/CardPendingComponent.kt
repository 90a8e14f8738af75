package cardpending.component

import app.binding.BindingHandle
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.loyalty.errorsheet.ErrorSheetIntent
import app.loyalty.errorsheet.ErrorSheetStoreContract
import app.loyalty.mapper.toResult
import app.router.Router
import app.store.coroutines.states
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe
import kotlinx.coroutines.flow.map
import rib.RibHost

public class CardPendingComponent(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ErrorSheetStoreContract,
) : BaseComponent(buildContext), LoyaltyCardCreateErrorComponent, Connectable {

    /**
     * Read on each access, so router follows connector.fallbackCache rather than a value captured
     * at construction.
     */
    override val router: ConnectorState
        get() = connector.fallbackCache
    override val state: Router = store.toStateKeeper()

    /**
     * bindState runs first, so the store-to-connector binding exists before the create callback is
     * registered.
     */
    override fun onAttach() {
        bindState()
        observeLifecycle()
    }

    /**
     * Every resume sends ContactSupportIntent, and every pause sends RetryIntent.
     */
    override fun onResume() {
        store.accept(ErrorSheetIntent.ContactSupportIntent)
    }

    override fun onPause() {
        store.accept(ErrorSheetIntent.RetryIntent)
    }

    override fun onClose() {
        store.accept(ErrorSheetIntent.ConfirmIntent)
    }

    // Состояния стора преобразуются и передаются в коннектор.
    private fun bindState(): BindingHandle {
        return bindCompat(lifecycle) {
            // Only each state's toResult().output reaches the connector, emitted for every state
            // while the binding is active.
            store.states.map { it.toResult().output } bindTo connector.fallbackCache::emit
        }
    }

    private fun observeLifecycle(): Lifecycle.Callbacks {
        return lifecycle.subscribe(onCreate = { store.accept(ErrorSheetIntent.CloseIntent) })
    }
}
