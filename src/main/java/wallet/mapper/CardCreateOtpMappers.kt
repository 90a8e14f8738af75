package wallet.mapper

import app.factory4.OtpVerificationContract
import app.norvitec.verification.CardCreateOtpCodeInputIntent
import app.norvitec.verification.CardCreateOtpCodeInputNews
import smsretriever.SmsResult
import state.StateSource

/** The card creation's code input: a received SMS goes to its store (other results give none). */
fun SmsResult.asWalletItem() = StateSource {
    if (this is SmsResult.Success) CardCreateOtpCodeInputIntent.SmsReceived(smsMessage) else null
}

/** The card creation's code input: its store's news as the screen's output to its parent. */
fun CardCreateOtpCodeInputNews.asWalletStatusItem() = StateSource {
    when (this) {
        is CardCreateOtpCodeInputNews.ResendClick -> OtpVerificationContract.Event.ResendRequested
        is CardCreateOtpCodeInputNews.PhoneNumberEntered -> OtpVerificationContract.Event.PhoneNumberSubmitted(phoneNumber)
    }
}
