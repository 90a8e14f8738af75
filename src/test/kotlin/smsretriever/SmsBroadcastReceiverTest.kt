/*
 * Feeds SmsBroadcastReceiver hand-built intents and records in calls which of its three callbacks
 * ran. retrieved builds an SMS_RETRIEVED_ACTION intent whose extras hold the status and the
 * consent intent only when they are given, so a null leaves that extra out. Success with a consent
 * intent passes that intent on, and success without one calls nothing. TIMEOUT reaches the timeout
 * callback, and any other status, or none at all, reaches the unknown one. Intents with other
 * actions are ignored.
 */
package smsretriever

import android.content.Intent
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsBroadcastReceiverTest {

    private val calls = mutableListOf<String>()
    private val receiver = SmsBroadcastReceiver(
        onErrorTimeout = { calls += "timeout" },
        onErrorUnknown = { calls += "unknown" },
        onSuccess = { calls += "success:" + it.action },
    )

    private fun retrieved(status: Status?, consent: Intent? = null) =
        Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            status?.let { putParcelable(SmsRetriever.EXTRA_STATUS, it) }
            consent?.let { putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, it) }
        })

    /**
     * onReceive is called directly with the application context; no broadcast is sent.
     */
    private fun receive(intent: Intent) =
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent)

    @Test
    fun successHandsOnTheConsentIntent() {
        receive(retrieved(Status(CommonStatusCodes.SUCCESS), Intent("consent")))
        assertEquals(listOf("success:consent"), calls)
    }

    @Test
    fun successWithoutConsentIntentCallsNothing() {
        receive(retrieved(Status(CommonStatusCodes.SUCCESS)))
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun timeoutAndOtherStatusesReachTheirCallbacks() {
        receive(retrieved(Status(CommonStatusCodes.TIMEOUT)))
        receive(retrieved(Status(CommonStatusCodes.ERROR)))
        // A missing status goes to the unknown callback, like ERROR.
        receive(retrieved(null))
        assertEquals(listOf("timeout", "unknown", "unknown"), calls)
    }

    @Test
    fun otherActionsAreIgnored() {
        // Even a timeout status is ignored when the action is not SMS_RETRIEVED_ACTION.
        receive(Intent("other").putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.TIMEOUT)))
        assertEquals(emptyList<String>(), calls)
    }
}
