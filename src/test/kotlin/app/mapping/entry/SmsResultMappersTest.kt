/*
 * Checks the two SmsResult mappers. asSuccessMapper turns only a Success into an
 * AuthOtpIntent.SmsReceivedIntent that carries the SMS text. asResponseMapper does the same with
 * AddNorviTecOtpIntent for the add-card flow. Pending, Timeout and Cancelled all map to a null
 * state.
 */
package app.mapping.entry

import app.mapping.flow.asResponseMapper
import app.loyalty.AddNorviTecOtpIntent
import auth.otp2.AuthOtpIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import smsretriever.SmsResult

class SmsResultMappersTest {

    @Test
    fun onlyAReceivedSmsBecomesAnIntent() {
        val intent = SmsResult.Success("Code: 123456").asSuccessMapper().state

        assertEquals("Code: 123456", (intent as AuthOtpIntent.SmsReceivedIntent).smsMessage)
        // Non-success results give no intent at all rather than an error intent.
        assertNull(SmsResult.Pending.asSuccessMapper().state)
        assertNull(SmsResult.SmsResultError.Timeout.asSuccessMapper().state)
    }

    @Test
    fun addCardFlowGetsTheSmsTextAndIgnoresErrors() {
        val intent = SmsResult.Success("Code: 654321").asResponseMapper().state

        assertEquals("Code: 654321", (intent as AddNorviTecOtpIntent.SmsReceivedIntent).smsMessage)
        assertNull(SmsResult.SmsResultError.Cancelled.asResponseMapper().state)
    }
}
