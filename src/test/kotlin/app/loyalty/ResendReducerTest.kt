/*
 * Feeds LoyaltyMessage values through ResendReducer, starting from a state with a filled-in OTP
 * code, and checks the resulting AddNorviTecOtpState. A failed add clears the filled flag and
 * marks the request as failed, and a new start replaces that with loading. Resending depends on
 * both the countdown and the send count.
 */
package app.loyalty

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ResendReducerTest {

    private val reducer = ResendReducer()
    private val entered = AddNorviTecOtpState(
        cardNumber = "9860 1234",
        phoneNumber = "+998 90 123 45 67",
        activateRequired = false,
        isOtpCodeFilled = true,
        otpCode = "123456"
    )

    @Test
    fun failedAddAsksForTheCodeAgainAndTheNextStartClearsTheFailure() {
        // Start then fail, in the order a request would report them.
        val failed = reducer.reduce(reducer.reduce(entered, LoyaltyMessage.AddCardStarted), LoyaltyMessage.AddCardFailed)

        assertFalse(failed.isOtpCodeFilled)
        assertEquals(AddNorviTecOtpState.AddCardRequestState(isLoad = false, isFailure = true), failed.addNorviTecRequestState)

        val retried = reducer.reduce(failed, LoyaltyMessage.AddCardStarted)
        assertEquals(AddNorviTecOtpState.AddCardRequestState(isLoad = true), retried.addNorviTecRequestState)
    }

    @Test
    fun resendIsAllowedOnlyAfterTheCountdownAndUnderFiveSends() {
        // A finished countdown with a count still under five allows a resend.
        val finished = reducer.reduce(entered, LoyaltyMessage.CountdownTicked(isFinished = true, time = ""))
        assertTrue(finished.canResendOtp())

        // Five sends block resending even though the countdown is over.
        assertFalse(reducer.reduce(finished, LoyaltyMessage.SendOtpCountChanged(5)).canResendOtp())
    }
}
