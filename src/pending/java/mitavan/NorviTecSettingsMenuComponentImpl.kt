package mitavan

/**
 * Every member forwards to the inner store, so state, intents and labels all come from that one
 * store.
 */
internal class NorviTecSettingsMenuComponentImpl(
    bootstrapper: NorviTecSettingsBootstrapper,
    executor: NorviTecSettingsStore,
    stateKeeper: X0.d_2,
    storeFactory: a1.g_2
) : NorviTecSettingsMenuComponent, a1.e_2<Intent, NorviTecSettingsMenuState, Label> {

    /**
     * Falls back to a default state when the state keeper has nothing under NAME; init registers
     * the current state under that same key.
     */
    private val store: a1.e_2<Intent, NorviTecSettingsMenuState, Label> =
        storeFactory.a(
            name = "loyal_card_settings_menu_store",
            initialState = stateKeeper.d(NAME, NorviTecSettingsMenuState::class) ?: NorviTecSettingsMenuState(),
            bootstrapper = bootstrapper,
            executorFactory = { executor },
            reducer = NorviTecSettingsReducer()
        )

    override fun a() = store.a()

    override val state get() = store.state

    override fun c(observer: f1.b_2<NorviTecSettingsMenuState>): f1.a_2 = store.c(observer)

    override fun b(intent: Intent) = store.b(intent)

    override fun d(observer: f1.b_2<Label>): f1.a_2 = store.d(observer)

    init {
        // Supplies the current state to the state keeper so it can be restored later
        stateKeeper.c(NAME) { state }
    }

    private companion object {
        /**
         * Reading and registering state both use this key, so they must stay the same.
         */
        const val NAME = "loyal_card_settings_menu_state"
    }
}
