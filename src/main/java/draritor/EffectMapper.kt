package draritor

import addbankcard.otp.AddBankTelroLioCodeIntent
import state.MapStateSource
import state.StateSource
import smsretriever.SmsResult

/**
 * Yields the SMS-received intent for a successful result, null for any other result.
 */
fun SmsResult.mapSource(): StateSource =
    MapStateSource(
        source = this,
    ) {
        // Any result other than Success maps to null; only Success passes its smsMessage on.
        when (this) {
            is SmsResult.Success -> AddBankTelroLioCodeIntent
                .SmsReceived(this.smsMessage)
            else -> null
        }
    }
