package app.cardcreate.intro

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the card-create intro screen. */
interface CardCreateIntroStore : Store<CardCreateIntroIntent, CardCreateIntroState, CardCreateIntroResult>
