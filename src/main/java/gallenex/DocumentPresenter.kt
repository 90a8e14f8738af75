/*
 * Connects a NorviTecHistoryComponent store to a CacheHolder connector and a PermissionRequester
 * while the component's lifecycle is active. Each click callback sends one fixed intent to the
 * store. On attach it sets up three bindings: store labels are mapped and emitted into
 * fallbackCache, primaryCache elements become store intents, and permission results for the build
 * context's text become optional intents. The fallbackCache that receives labels is the same
 * object connectorState returns.
 */
package gallenex

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping.flow2.toAccessStatusFlow
import app.mapping.flow2.toPurchaseStatusFlow
import app.mapping.flow2.toWriteStorageFlow
import app.permissions2.PermissionRequestResult
import app.permissions2.PermissionRequester
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import loyal.card.history.NorviTecHistoryComponent
import loyal.card.history.NorviTecHistoryIntent
import router.Router
import rib.RibHost

class DocumentPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val permissionRequester: PermissionRequester,
    private val store: NorviTecHistoryComponent
) : BaseComponent(buildContext),
    DocumentActions,
    Connectable {

    override val state: Router = store.toStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * Each click handler sends one fixed intent, and the pairing is kept as written: loyal program
     * sends Download, public offer sends OpenPdf, privacy policy sends Retry and close sends Back.
     */
    override fun onLoyalProgramClick() {
        store.accept(NorviTecHistoryIntent.Download)
    }

    override fun onPublicOfferClick() {
        store.accept(NorviTecHistoryIntent.OpenPdf)
    }

    override fun onPrivacyPolicyClick() {
        store.accept(NorviTecHistoryIntent.Retry)
    }

    override fun onCloseClick() {
        store.accept(NorviTecHistoryIntent.Back)
    }

    override fun onAttach() {
        bindPermissionState()
        bindState()
        bindRequests()
    }

    // Connector input is turned into store intents.
    private fun bindState() = bindCompat(lifecycle) {
        // Both casts are checked at runtime, so an element that is not DocumentActions.Accept, or
        // a mapped state that is not a NorviTecHistoryIntent, throws ClassCastException inside the
        // flow.
        connector.primaryCache().map { (it as DocumentActions.Accept).toAccessStatusFlow().state as NorviTecHistoryIntent } bindTo store
    }

    // Store labels are forwarded to the connector output.
    private fun bindPermissionState() = bindCompat(lifecycle) {
        store.labels.map { it.toPurchaseStatusFlow().state } bindTo connector.fallbackCache::emit
    }

    // Permission results that map to an intent are passed to the store.
    private fun bindRequests() = bindCompat(lifecycle) {
        permissionRequester
            .resolve(getBuildContext().text)
            .mapNotNull { (it as PermissionRequestResult).toWriteStorageFlow().state as NorviTecHistoryIntent? } bindTo store::accept
    }
}
