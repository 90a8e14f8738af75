package app.main2

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The main store as the main router's node sees it: it takes the actions that deeplinks and
 * notifications ask for, and its labels ([Event]) move the main router.
 */
internal interface ItemBinding : Store<Action, MainState, Event>
