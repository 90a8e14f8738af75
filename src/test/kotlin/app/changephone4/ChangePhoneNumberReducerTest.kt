/*
 * Feeds PhoneDialogAction messages to ChangePhoneNumberReducer through after() and checks which
 * fields of ChangePhoneNumberInputState each message changes. It also checks the digit count that
 * isPhoneNumberComplete needs.
 */
package app.changephone4

import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChangePhoneNumberReducerTest {

    private val reducer: Reducer<ChangePhoneNumberInputState, PhoneDialogAction> = ChangePhoneNumberReducer()

    private fun ChangePhoneNumberInputState.after(msg: PhoneDialogAction) = with(reducer) { reduce(msg) }

    @Test
    fun eachOtpMessageReplacesAllThreeRequestFlags() {
        val start = ChangePhoneNumberInputState("8600 1234", phoneNumber = "998901234567")

        // Confirm, Retry and Cancel each replace the whole OtpCodeRequestState with only their own
        // flag set, so no earlier flag survives. The phone number passes through unchanged.
        val loading = start.after(PhoneDialogAction.Confirm)
        assertEquals(ChangePhoneNumberInputState.OtpCodeRequestState(true, false, false), loading.otpCodeRequestState)

        val retried = loading.after(PhoneDialogAction.Retry)
        assertEquals(ChangePhoneNumberInputState.OtpCodeRequestState(false, true, false), retried.otpCodeRequestState)

        val cancelled = retried.after(PhoneDialogAction.Cancel)
        assertEquals(ChangePhoneNumberInputState.OtpCodeRequestState(false, false, true), cancelled.otpCodeRequestState)
        assertEquals("998901234567", cancelled.phoneNumber)
    }

    @Test
    fun submitChangesOnlyThePhoneNumber() {
        val loading = ChangePhoneNumberInputState("8600 1234").after(PhoneDialogAction.Confirm)

        // Submit stores the phone number as typed, with its plus and spaces. The request flags and
        // the card number carry over as they were.
        val submitted = loading.after(PhoneDialogAction.Submit("+998 90 123 45 67"))

        assertEquals("+998 90 123 45 67", submitted.phoneNumber)
        assertEquals(loading.otpCodeRequestState, submitted.otpCodeRequestState)
        assertEquals("8600 1234", submitted.cardNumber)
    }

    @Test
    fun aPhoneNumberIsCompleteWithExactlyTwelveDigits() {
        // The plus and spaces aren't counted: 998 90 123 45 67 is 3+2+3+2+2 = 12 digits and
        // complete. One digit fewer (11) or one more (13) is not.
        assertTrue(ChangePhoneNumberInputState("c", phoneNumber = "+998 90 123 45 67").isPhoneNumberComplete())
        assertFalse(ChangePhoneNumberInputState("c", phoneNumber = "+998 90 123 45 6").isPhoneNumberComplete())
        assertFalse(ChangePhoneNumberInputState("c", phoneNumber = "+998 90 123 45 678").isPhoneNumberComplete())
    }
}
