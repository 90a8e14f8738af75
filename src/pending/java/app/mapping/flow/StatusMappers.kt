package app.mapping.flow

import app.loyalty.OtpStoreEvent
import app.otp3.OtpContract
import core.StateSource

fun OtpStoreEvent.asStatusMapper() = object : StateSource {
    // Exhaustive: a new OtpStoreEvent subtype must be mapped before compiling.
    override fun state() = when (this@asStatusMapper) {
        is OtpStoreEvent.Success -> OtpContract.Status.Success
        is OtpStoreEvent.Failure -> OtpContract.Status.Failure
    }
}
