package app.selriren.addcard3

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the add-card flow: intents in, results out as labels. */
interface AddCardStore : Store<AddCardIntent, AddCardState, AddCardResult>
