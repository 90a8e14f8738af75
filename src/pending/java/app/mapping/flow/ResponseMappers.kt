package app.mapping.flow

import app.loyalty.AddNorviTecOtpIntent
import core.StateSource
import smsretriever.SmsResult

fun SmsResult.asResponseMapper() = object : StateSource {
    // Only Success carries a message; other results map to null.
    override fun state() = (this@asResponseMapper as? SmsResult.Success)?.let {
        AddNorviTecOtpIntent.SmsReceivedIntent(it.smsMessage)
    }
}
