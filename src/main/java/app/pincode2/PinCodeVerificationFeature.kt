package app.pincode2

import com.arkivanov.mvikotlin.core.store.Store

/** The pin code verification store, as the pin code screen's nodes see it. */
interface PinCodeVerificationFeature : Store<Intent2, PinCodeVerificationState, PinCodeEffect>
