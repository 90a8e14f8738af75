/*
 * Wraps an MVIKotlin store for the card settings menu and forwards every Store member to it. The
 * store is built from the given bootstrapper, executor and reducer. Its initial state is restored
 * from the state keeper under NAME, or defaults when nothing was saved. The init block registers
 * the current state under the same key so it can be restored later.
 */
package mitavan

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

internal class NorviTecSettingsMenuComponentImpl(
    bootstrapper: NorviTecSettingsViewModel,
    executor: NorviTecSettingsStore,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : Store {

    /**
     * The bootstrapper is cast to Bootstrapper<Action> without a check, so a mismatched type would
     * only fail at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val store: com.arkivanov.mvikotlin.core.store.Store<Intent2, NorviTecSettingsMenuState, Effect> =
        storeFactory.create(
            name = "loyal_card_settings_menu_store",
            initialState = stateKeeper.consume(NAME, NorviTecSettingsMenuState::class) ?: NorviTecSettingsMenuState(),
            bootstrapper = bootstrapper as Bootstrapper<Action>,
            executorFactory = { executor },
            reducer = NorviTecSettingsReducer()
        )

    override fun init() = store.init()

    override val state get() = store.state

    override val isDisposed get() = store.isDisposed

    override fun states(observer: Observer<NorviTecSettingsMenuState>): Disposable = store.states(observer)

    override fun accept(intent: Intent2) = store.accept(intent)

    override fun labels(observer: Observer<Effect>): Disposable = store.labels(observer)

    override fun dispose() = store.dispose()

    init {
        // Supplies the current state to the state keeper so it can be restored later
        stateKeeper.register(NAME) { state }
    }

    private companion object {
        /**
         * The same key is used by both consume and register; if they differed, saved state would
         * never be restored.
         */
        const val NAME = "loyal_card_settings_menu_state"
    }
}
