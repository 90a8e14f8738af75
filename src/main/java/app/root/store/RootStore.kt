package app.root.store

import com.arkivanov.mvikotlin.core.store.Store

/** The root store, as the root component sees it. */
interface RootStore : Store<RootIntent, RootState, RootLabel>
