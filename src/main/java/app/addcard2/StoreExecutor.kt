package app.addcard2

import com.arkivanov.mvikotlin.core.store.Store

/** The add-card sheet's store ([AddCardStoreWrapper]): intents in, effects out as labels. */
interface StoreExecutor : Store<ItemBinding, AddCardState, AddCardEffect>
