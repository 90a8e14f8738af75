package app.catalog3

import X0.d_2
import com.arkivanov.mvikotlin.core.store.StoreFactory
import f1.b_2
import language.LanguageSourceSupport

class CatalogMainComponent(
    bootstrapper: CatalogLoader,
    executor: CatalogExecutor,
    languageSourceSupport: LanguageSourceSupport,
    stateKeeper: d_2,
    storeFactory: StoreFactory
) : CatalogComponent {

    private companion object {
        private const val MAIN_STATE = "catalog_main_state"
        private const val MAIN_STORE = "catalog_main_store"
    }

    /**
     * When nothing comes back under MAIN_STATE, a fresh state with the current locale's language
     * is used.
     */
    private val store = storeFactory.a(
        name = MAIN_STORE,
        initialState = stateKeeper.d(MAIN_STATE, CatalogMainState::class)
            ?: CatalogMainState(language = languageSourceSupport.currentLocale().language),
        bootstrapper = bootstrapper,
        executor = { executor },
        reducer = CatalogReducer()
    )

    override val state: CatalogMainState
        get() = store.state

    init {
        // Registered under the same key as the lookup above; the lambda reads state when it is
        // called, not when registered.
        stateKeeper.c(MAIN_STATE) {
            state
        }
    }

    override fun a() {
        store.a()
    }

    override fun b(intent: CatalogIntent) = store.b(intent)

    override fun c(observer: b_2<CatalogMainState>) = store.c(observer)

    override fun d(observer: b_2<CatalogOutput>) =
        store.d(observer)
}
