package app.balance

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** The QR main's store: the cards it pays with, their QR token, and where its routers go. */
interface BalanceStore : Store<StoresIntent, LoyaltyIntent, LoyaltyState> {

    companion object {
        fun create(storeFactory: StoreFactory, executor: CardsStore, bootstrapper: Bootstrapper<BalanceAction>? = null): BalanceStore =
            object : BalanceStore, Store<StoresIntent, LoyaltyIntent, LoyaltyState> by storeFactory.create(
                name = "qr_main_store",
                initialState = LoyaltyIntent(),
                bootstrapper = bootstrapper,
                executorFactory = { executor },
                reducer = BalanceReducer,
            ) {}
    }
}
