/*
 * Retrieval states: pending, success carrying the message text, or one of four singleton errors
 * that are also Exceptions.
 */
package smsretriever

import state.StateHolder

sealed interface SmsResult : StateHolder {

    object Pending : SmsResult
    data class Success(val smsMessage: String) : SmsResult
    sealed class SmsResultError : SmsResult, Exception() {
        object Timeout : SmsResultError()
        object UnknownError : SmsResultError()
        object Cancelled : SmsResultError()
        object NotAvailable : SmsResultError()
    }

}
