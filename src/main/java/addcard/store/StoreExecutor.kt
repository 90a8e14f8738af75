package addcard.store

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The add-existing-card store as its node takes it: intents in, the phone number as state, and
 * each intent's outcome as a label.
 */
internal interface StoreExecutor : Store<AddCardIntent, AddCardState, AddCardMessage>
