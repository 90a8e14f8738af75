package app.soldatro

import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.LanguageSourceSupport

/** What the history calendar's graph takes from its parent graph. */
interface CalendarDeps {
    val languageSourceSupport: LanguageSourceSupport
    val storeFactory: StoreFactory
}
