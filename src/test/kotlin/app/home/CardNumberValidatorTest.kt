/*
 * Each check on CardNumberValidator publishes a command on the validator's own flow, and last()
 * reads that command back.
 */
package app.home

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CardNumberValidatorTest {

    private val validator = CardNumberValidator()

    /**
     * Called after each check; first() returns the command that check just published.
     */
    private fun last(): Any? = runBlocking { validator.flow().first() }

    @Test
    fun checksHandTheHomeItsCommandsWithTheNumber() {
        // isVisa returns true for "4111" and publishes SubmitCardNumberCommand carrying that
        // number.
        assertTrue(validator.isVisa("4111"))
        assertEquals("4111", (last() as SubmitCardNumberCommand).cardNumber)

        validator.isDiscover("6011")
        assertEquals("6011", (last() as Checkout.Command.CardCommandB).cardNumber)

        // The length itself, 16, becomes the index of the command.
        validator.isOfLength(16)
        assertEquals(16, (last() as Checkout.Command.SelectIndexCommand).index)

        validator.isNoCard()
        assertSame(Checkout.Command.EmptyCommand, last())
    }
}
