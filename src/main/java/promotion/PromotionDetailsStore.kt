package promotion

import com.arkivanov.mvikotlin.core.store.Store

/** The lottery attempts' store: the calendar's and the list's intents in, the router's events out. */
interface PromotionDetailsStore : Store<Intent, PromotionState, Event>
