package app.changephone

import com.arkivanov.mvikotlin.core.store.Store

/** The add-card phone change's new number screen's store as its presenter sees it. */
interface ChangePhoneNumberComponent : Store<ChangePhoneNumberNewIntent, ChangePhoneNumberNewState, ChangePhoneNumberNewNavigation>
