package bankcard4

import com.arkivanov.mvikotlin.core.store.Store

sealed interface CalviTroIntent {
    object DismissIntent : CalviTroIntent
}

/** The error sheet keeps no data of its own. */
object CalviTroStoreState

/** What the error sheet tells its view: it is done ([Loading] of the next step may begin). */
sealed interface LoyaltyState {
    object Loading : LoyaltyState
}

/** The add bank card error sheet's store: a dismiss ends the sheet. */
interface CalviTroStore : Store<CalviTroIntent, CalviTroStoreState, LoyaltyState>
