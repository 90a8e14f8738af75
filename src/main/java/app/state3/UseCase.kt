package app.state3

import com.arkivanov.mvikotlin.core.store.Store

/** The app-wide store, as its users see it. */
interface UseCase : Store<AppIntent, AppState, AppEffect>
