package app.selection.store

import com.arkivanov.mvikotlin.core.store.Store

/** The language selection store as its screen sees it: intents in, the offered locales out. */
interface LanguageSelectionApi : Store<LanguageSelectionIntent, LanguageSelectionState, Any>
