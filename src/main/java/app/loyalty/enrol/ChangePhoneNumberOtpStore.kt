package app.loyalty.enrol

import com.arkivanov.mvikotlin.core.store.Store

/** The add-card phone change code screen's store as its presenter sees it. */
interface ChangePhoneNumberOtpStore : Store<ChangePhoneNumberOtpIntent, ChangePhoneNumberOtpState, ChangePhoneNumberOtpLabel>
