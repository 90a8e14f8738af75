package app.bankcard.add

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The bank card input store: the typed card number, expiry date, title and main flag, and the
 * outputs that confirm the card, open a web page or close the screen.
 */
internal interface AddBankCardInputStore : Store<AddBankCardIntent, AddBankCardInputState, AddBankCardOutput>
