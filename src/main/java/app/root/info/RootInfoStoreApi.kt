package app.root.info

import com.arkivanov.mvikotlin.core.store.Store

/** The device root info store, as its users see it. */
interface RootInfoStoreApi : Store<RootInfoIntent, RootInfoState, RootInfoAction>
