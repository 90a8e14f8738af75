package smsretriever

import kotlinx.coroutines.flow.Flow

/** The one-time code from an SMS the user agreed to share, or why none came. */
interface SmsCodeRetriever {
    fun smsResults(): Flow<SmsResult>
}
