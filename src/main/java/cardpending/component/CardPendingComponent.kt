package cardpending.component

import com.arkivanov.mvikotlin.core.binder.Binder
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.loyalty.errorsheet.ErrorSheetIntent
import app.loyalty.errorsheet.ErrorSheetStoreContract
import app.loyalty.mapper.toResult
import router.Router
import com.arkivanov.mvikotlin.extensions.coroutines.labels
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
    override val connectorState: ConnectorState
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
     * The support button sends ContactSupportIntent, and the retry button RetryIntent.
     */
    override fun openSupport() {
        store.accept(ErrorSheetIntent.ContactSupportIntent)
    }

    override fun retry() {
        store.accept(ErrorSheetIntent.RetryIntent)
    }

    override fun onClose() {
        store.accept(ErrorSheetIntent.ConfirmIntent)
    }

    // Состояния стора преобразуются и передаются в коннектор.
    private fun bindState(): Binder {
        return bindCompat(lifecycle) {
            // The store's labels (its state never changes) become the sheet's outputs; each one's
            // toResult().output reaches the connector while the binding is active.
            store.labels.map { it.toResult().output } bindTo connector.fallbackCache::emit
        }
    }

    private fun observeLifecycle(): Lifecycle.Callbacks {
        return lifecycle.subscribe(onCreate = { store.accept(ErrorSheetIntent.CloseIntent) })
    }
}
