package app.zalverix

import com.arkivanov.mvikotlin.core.store.Store

/** The add-card phone change's input screen's store as its presenter sees it. */
interface ChangePhoneNumberStore : Store<ChangePhoneNumberIntent, ChangePhoneNumberInputState, ChangePhoneNumberAction>
