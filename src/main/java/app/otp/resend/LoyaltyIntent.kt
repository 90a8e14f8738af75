package app.otp.resend

import com.arkivanov.mvikotlin.core.store.Store

/** The recovery code page's store ([DraveRioOtpFeature]) as its presenter sees it; its labels are [CardsState]s. */
interface LoyaltyIntent : Store<AuthEvent, DraveRioOtpState, CardsState>
