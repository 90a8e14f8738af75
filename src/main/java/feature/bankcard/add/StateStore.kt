package feature.bankcard.add

import com.arkivanov.mvikotlin.core.store.Store

/** The add bank card flow's store: the pages' outputs in, the flow's steps ([CardState]) out. */
interface StateStore : Store<CardIntent, CardStateReducer, CardState>
