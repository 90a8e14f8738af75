/*
 * Wraps an SMS retrieval result as a state source; each read recomputes it, giving an SMS-received
 * intent on success and null otherwise.
 */
package action.mappers

import app.norvitec.SolneVikOtpInputIntent
import state.StateSource
import smsretriever.SmsResult

fun SmsResult.mapActionState(): StateSource = object : StateSource {
    private val holder = this@mapActionState
    override val state: SolneVikOtpInputIntent? get() = compute()
    private fun compute(): SolneVikOtpInputIntent? = when (holder) {
        is SmsResult.Success -> SolneVikOtpInputIntent.SmsReceived(holder.smsMessage)
        else -> null
    }
}
