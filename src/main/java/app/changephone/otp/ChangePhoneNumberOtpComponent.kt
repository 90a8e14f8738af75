package app.changephone.otp

import com.arkivanov.mvikotlin.core.store.Store

/** The phone change code screen's store as its presenter sees it. */
interface ChangePhoneNumberOtpComponent : Store<ChangePhoneNumberOtpIntent, ChangePhoneNumberOtpInputState, LoyaltyEffect>
