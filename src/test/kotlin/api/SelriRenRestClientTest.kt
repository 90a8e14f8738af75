package api

import app.auth3.AuthOtpCodeRequest
import app.auth4.AuthLoginRequest
import app.model6.PhoneNumberRequest
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import milania.BrariRaOtpConfirmRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** The payment account: its own one-time code, a wrong one refused, the right one its balance. */
@RunWith(RobolectricTestRunner::class)
class SelriRenRestClientTest {

    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theAccountIsConfirmedOnlyWithTheCodeSentForIt() = runBlocking {
        val auth = standIn.retrofit.create(AuthRestClient::class.java)
        auth.sendOtp(AuthOtpCodeRequest("998901234567"))
        val session = (auth.login(AuthLoginRequest(standIn.codeFromLog("998901234567"), "998901234567")) as Result.Success).value.data
        standIn.session.saveCredentials(session.accessToken, session.refreshToken)
        val pay = standIn.retrofit.create(SelriRenRestClient::class.java)

        assertTrue(pay.sendCode(PhoneNumberRequest("998901234567")) is Result.Success)
        val code = standIn.codeFromLog("998901234567")
        // Adds seven and wraps at a million, so 999995 gives 000002 and the result never equals
        // the code.
        val wrong = ((code.toInt() + 7) % 1_000_000).toString().padStart(6, '0')
        assertTrue(pay.confirmTelroLio(BrariRaOtpConfirmRequest("998901234567", wrong)) is Result.Failure)

        val data = (pay.confirmTelroLio(BrariRaOtpConfirmRequest("998901234567", code)) as Result.Success).value.data
        assertEquals(BigDecimal("500000.00"), data.creditBalance)
        assertTrue(data.expiryDate > standIn.clock.get())
    }
}
