/*
 * Checks the bank card reducer one message at a time, folding messages over an input state with a
 * small helper. The tests cover the OTP request states, the main-card switch when cards exist or
 * not, input validity and a Parcel round trip of the state. Robolectric provides the Parcel
 * implementation.
 */
package app.bankcard.add

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BankCardReducerTest {

    private val reducer = BankCardReducer()

    /**
     * Applies each message in order, with each result becoming the state the next message is
     * reduced from.
     */
    private fun AddBankCardInputState.after(vararg news: AddBankCardNews) =
        news.fold(this) { state, msg -> with(reducer) { state.reduce(msg) } }

    @Test
    fun otpRequestLoadsThenEndsWithSuccessOrFailure() {
        val loading = AddBankCardInputState().after(AddBankCardNews.Shown)
        // Shown marks the request as loading, Hidden as succeeded and Finished as failed, each
        // state having just one flag set.
        assertEquals(AddBankCardInputState.OtpCodeRequestState(isLoad = true), loading.otpCodeRequestState)

        val sent = loading.after(AddBankCardNews.Hidden)
        assertEquals(AddBankCardInputState.OtpCodeRequestState(isSuccess = true), sent.otpCodeRequestState)

        val failed = loading.after(AddBankCardNews.Finished)
        assertEquals(AddBankCardInputState.OtpCodeRequestState(isFailure = true), failed.otpCodeRequestState)

        // A new request clears the outcome of the last one.
        assertEquals(loading.otpCodeRequestState, failed.after(AddBankCardNews.Shown).otpCodeRequestState)
    }

    @Test
    fun withoutCardsTheNewCardIsMainAndTheSwitchIsLocked() {
        // Progress(false) means no cards exist, so the new card is forced to be main and the
        // switch is locked.
        val noCards = AddBankCardInputState().after(AddBankCardNews.Progress(false))
        assertTrue(noCards.selectedMain)
        assertFalse(noCards.switchAvailable)

        val withCards = AddBankCardInputState().after(AddBankCardNews.Progress(true))
        assertFalse(withCards.selectedMain)
        assertTrue(withCards.switchAvailable)
    }

    @Test
    fun inputIsValidOnlyWithFullNumberAndErrorFreeDate() {
        // A 16-digit number and a date without an error make the input valid.
        val filled = AddBankCardInputState().after(
            AddBankCardNews.CardNumberError("8600 1234 5678 9012"),
            AddBankCardNews.ExpirationDateError("12/29", hasError = false),
        )
        assertTrue(filled.isInputValid)
        assertFalse(filled.after(AddBankCardNews.ExpirationDateError("12/29", hasError = true)).isInputValid)
        // A number with only eight digits is not full, so the input is invalid again.
        assertFalse(filled.after(AddBankCardNews.CardNumberError("8600 1234")).isInputValid)
    }

    @Test
    fun stateComesBackFromAParcelFieldByField() {
        val state = AddBankCardInputState(
            analyticsState = AddBankCardInputState.ScreenAnalyticsState(timeSpent = 42, isSent = true),
            cardNumberField = AddBankCardInputState.CardNumberField("8600 1234 5678 9012"),
            expirationDateField = AddBankCardInputState.ExpirationDateField("12/29", hasError = true),
            title = null,
            selectedMain = true,
            otpCodeRequestState = AddBankCardInputState.OtpCodeRequestState(isFailure = true),
        )
        // The state is written into a fresh Parcel, which is rewound to the start and then read
        // back through CREATOR.
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Without rewinding, the read would start after the written data.
        parcel.setDataPosition(0)
        assertEquals(state, AddBankCardInputState.CREATOR.createFromParcel(parcel))
        // The Parcel goes back to the pool once the comparison is done.
        parcel.recycle()
    }
}
