package app.changephone4

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the loyalty card's change-phone-number input screen. */
interface Component : Store<ChangePhoneNumberIntent, ChangePhoneNumberInputState, PhoneChangeAction>
