package api

import app.auth3.AuthOtpCodeRequest
import app.auth4.AuthLoginRequest
import app.error.DetailedException
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.LogoutRequest
import result.Result

/** Phone sign-in against the backend stand-in, through the app's Retrofit and AuthRestClient. */
@RunWith(RobolectricTestRunner::class)
class AuthRestClientTest {

    private val standIn = StandIn()
    private val auth = standIn.retrofit.create(AuthRestClient::class.java)

    @After
    fun stop() = standIn.stop()

    @Test
    fun signInWithTheCodeFromTheLogGivesTokensAndTheUsersCards() = runBlocking {
        assertTrue(auth.sendOtp(AuthOtpCodeRequest("998901234567")) is Result.Success)
        val code = standIn.codeFromLog("998901234567")

        val result = auth.login(AuthLoginRequest(code, "998901234567"))

        val data = (result as Result.Success).value.data
        // found marks a number that already had a card; the second test expects created for a new
        // one.
        assertEquals("found", data.linkAction)
        assertEquals(listOf("8600123412341234"), data.profile.loyalCards.map { it.codeCard })
        assertEquals(BigDecimal("15250.00"), data.profile.loyalCards[0].endBalance)
        assertTrue(data.accessToken.isNotEmpty() && data.refreshToken.isNotEmpty())
        // A code is good for one sign-in only.
        assertTrue(auth.login(AuthLoginRequest(code, "998901234567")) is Result.Failure)
    }

    @Test
    fun aWrongCodeIsRefusedAndANewNumberGetsANewCard() = runBlocking {
        // The number is sent formatted, but its code is looked up under the digits-only form, so
        // the test expects the backend to strip the formatting.
        auth.sendOtpCode(AuthOtpCodeRequest("+998 (93) 555-00-11"))
        val code = standIn.codeFromLog("998935550011")
        // Adds one and wraps at a million, so the result is always a different six-digit code:
        // 123456 gives 123457, and 999999 gives 000000.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

        val refused = auth.login(AuthLoginRequest(wrong, "998935550011")) as Result.Failure
        assertEquals(422, (refused.value as DetailedException).code)

        val data = (auth.login(AuthLoginRequest(code, "998935550011")) as Result.Success).value.data
        assertEquals("created", data.linkAction)
        assertEquals(BigDecimal("0.00"), data.profile.loyalCards.single().endBalance)
    }

    @Test
    fun aCodeForAnotherNumberOrWithoutASentCodeIsRefused() = runBlocking {
        auth.sendOtp(AuthOtpCodeRequest("998901234567"))
        val code = standIn.codeFromLog("998901234567")
        assertTrue(auth.login(AuthLoginRequest(code, "998935550011")) is Result.Failure)
        // A short number is refused before any code is sent.
        assertTrue(auth.sendOtp(AuthOtpCodeRequest("90123")) is Result.Failure)
    }

    @Test
    fun logoutEndsTheSession() = runBlocking {
        auth.sendOtp(AuthOtpCodeRequest("998901234567"))
        val data = (auth.login(AuthLoginRequest(standIn.codeFromLog("998901234567"), "998901234567")) as Result.Success).value.data
        // The session must hold the tokens so that the logout is sent for this user.
        standIn.session.saveCredentials(data.accessToken, data.refreshToken)

        assertTrue(auth.logout(LogoutRequest()) is Result.Success)

        assertNotNull(standIn.backend.log().firstOrNull { it == "Logged out 998901234567" })
    }
}
