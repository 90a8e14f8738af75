package changephonenumber

import com.arkivanov.mvikotlin.core.store.Store

/** The change-phone-number store: dismiss, submit and confirm go out as [ChangePhoneNumberEffect] labels. */
interface StoreComponent : Store<ChangePhoneNumberIntent, ChangePhoneNumberState, ChangePhoneNumberEffect>
