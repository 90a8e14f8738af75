package app.selriren

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** The pay card settings' store: loads the card on start, then runs [CardSettingsExecutor]. */
internal class CardSettingsStoreImpl(
    executor: CardSettingsExecutor,
    storeFactory: StoreFactory,
) : RootComponent, Store<CardSettingsIntent, CardSettingsState, CardSettingsLabel> by storeFactory.create(
    name = "zood_pay_card_settings_store",
    initialState = CardSettingsState(),
    bootstrapper = SimpleBootstrapper(CardSettingsAction.Load),
    executorFactory = { executor },
    reducer = CardSettingsReducer,
)
