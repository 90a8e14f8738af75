/*
 * Checks the change-phone flow's mapping extensions: toPhoneChangeSource and toScannerSource each
 * wrap a child output in a source whose state is the store intent.
 */
package mapping4

import app.selriren.phoneupdate.CardPhoneView
import app.state8.Selectable
import changephone.ChangePhoneNumberIntent
import jalmetor.ScannerComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The change-phone flow's child outputs as intents of its store. */
class EventMapperTest {

    @Test
    fun aChangedNumberCarriesBothNumbersAndClosingRestartsTheFlow() {
        // The event's arguments are the card number, the old number and the new number, in that
        // order; the test checks that the intent keeps the last two apart.
        val intent = CardPhoneView.Event.PhoneNumberChanged("8600123412341234", "998901111111", "998902222222")
            .toPhoneChangeSource().state as ChangePhoneNumberIntent.SubmitPhoneNumberChange

        assertEquals("998901111111", intent.oldPhoneNumber)
        assertEquals("998902222222", intent.newPhoneNumber)
        // Dismiss maps to the same Retry object, so the flow restarts instead of closing.
        assertSame(ChangePhoneNumberIntent.Retry, CardPhoneView.Event.Dismiss.toPhoneChangeSource().state)
    }

    @Test
    fun aScannedCodeIsSubmittedAndAnEmptyScanRetries() {
        // The Selectable.Choice.Done argument is not checked; only the scanned text becomes the
        // submitted code.
        val submitted = ScannerComponent.ScannerOutput.ScannedOutput(Selectable.Choice.Done, "12345678")
            .toScannerSource().state as ChangePhoneNumberIntent.SubmitCode

        assertEquals("12345678", submitted.code)
        // An empty scan submits nothing and restarts the flow with Retry.
        assertSame(ChangePhoneNumberIntent.Retry, ScannerComponent.ScannerOutput.EmptyOutput.toScannerSource().state)
    }
}
