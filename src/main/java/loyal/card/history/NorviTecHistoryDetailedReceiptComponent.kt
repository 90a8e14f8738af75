/*
 * Wraps an MVIKotlin store for the detailed receipt screen and forwards every Store member to it,
 * so callers can use this class as the store itself. A saved state from the StateKeeper is used
 * when one exists; otherwise the state is built from the payload date and its locale-formatted
 * form. Nothing runs until init() is called, which starts the bootstrapper and sends Init to the
 * executor.
 */
package loyal.card.history

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import dateformat.DateFormatter
import support.LanguageSourceSupport
import gallenex.LegalDocument

class NorviTecHistoryDetailedReceiptComponent(
    executor: NorviTecHistoryDetailedReceiptExecutor,
    languageSourceSupport: LanguageSourceSupport,
    payload: LegalDocument,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : NorviTecHistoryComponent, Store<NorviTecHistoryIntent, NorviTecHistoryDetailedReceiptState, NorviTecHistoryLabel> {
    /**
     * The factory lambda returns the one injected executor on each call. A restored state takes
     * priority over the payload, so a saved path and load status survive recreation.
     */
    private val store = storeFactory.create(
        name = "loyal_card_history_detailed_receipt_store",
        initialState = stateKeeper.consume(KEY_SAVED_STATE, NorviTecHistoryDetailedReceiptState::class) ?: NorviTecHistoryDetailedReceiptState(
            date = payload.date,
            formattedDate = DateFormatter.format(payload.date, languageSourceSupport.getLocale())
        ),
        bootstrapper = SimpleBootstrapper(NorviTecHistoryAction.Init),
        executorFactory = { executor },
        reducer = NorviTecHistoryReducer()
    )

    init {
        // The supplier is read when saving happens, so the latest store state is kept rather than
        // the initial one.
        stateKeeper.register(KEY_SAVED_STATE) {
            store.state
        }
    }

    override val state: NorviTecHistoryDetailedReceiptState
        get() = store.state

    override fun accept(intent: NorviTecHistoryIntent) = dispatchIntent(intent)

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() = store.init()

    override fun dispose() = store.dispose()

    override fun labels(observer: Observer<NorviTecHistoryLabel>): Disposable {
        return store.labels(observer)
    }

    override fun states(observer: Observer<NorviTecHistoryDetailedReceiptState>): Disposable {
        return store.states(observer)
    }

    fun dispatchIntent(intent: NorviTecHistoryIntent) {
        store.accept(intent)
    }

    private companion object {
        private const val KEY_SAVED_STATE = "loyal_card_history_detailed_receipt_state"
    }
}
