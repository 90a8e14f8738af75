/*
 * Creates Retrofit clients for card settings, the card profile and the tax cashback phone on the
 * StandIn's retrofit, after signing in before each test. Sign-in sends an OTP for a phone number,
 * reads the code back with codeFromLog, logs in with it and saves both tokens in standIn.session
 * for the later calls to use. After each test, stop() shuts the StandIn down.
 */
package rest

import api.AuthRestClient
import api.NorviTecRestClient
import api.StandIn
import app.auth3.AuthOtpCodeRequest
import app.auth4.AuthLoginRequest
import app.network.model2.RefusePaperReceiptRequest
import card.delete.DeleteNorviTecRequest
import cashback.BralaRoSavePhoneNumberRequest
import kotlinx.coroutines.runBlocking
import network.BralaRoRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** Card settings the app sends change the profile it reads back from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoyalCardRestClientTest {

    private val standIn = StandIn()
    private val settings = standIn.retrofit.create(LoyalCardRestClient::class.java)
    private val cards = standIn.retrofit.create(NorviTecRestClient::class.java)

    @Before
    fun signIn() = runBlocking {
        val auth = standIn.retrofit.create(AuthRestClient::class.java)
        auth.sendOtp(AuthOtpCodeRequest("998901234567"))
        // The cast to Result.Success makes a failed login throw ClassCastException during setup,
        // before any test body runs.
        val data = (auth.login(AuthLoginRequest(standIn.codeFromLog("998901234567"), "998901234567")) as Result.Success).value.data
        standIn.session.saveCredentials(data.accessToken, data.refreshToken)
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun paperReceiptsAndCardRemovalShowInTheProfile() = runBlocking {
        assertTrue(settings.refusePaperReceipt(RefusePaperReceiptRequest(true)) is Result.Success)
        // The delete goes through the settings client, but the result is checked through the
        // separate cards client below.
        assertTrue(settings.delete(DeleteNorviTecRequest("8600123412341234")) is Result.Success)

        // The profile is read only after both changes, so it shows refusePaper set and the loyal
        // card list empty.
        val profile = (cards.getProfile() as Result.Success).value.data
        assertTrue(profile.refusePaper)
        assertTrue(profile.loyalCards.isEmpty())
        // Removing a card that is gone already is refused.
        assertTrue(settings.delete(DeleteNorviTecRequest("8600123412341234")) is Result.Failure)
    }

    @Test
    fun aTaxCashbackPhoneOfTheWrongLengthIsRefused() = runBlocking {
        val cashback = standIn.retrofit.create(BralaRoRestClient::class.java)
        // A full number written with a plus and spaces is accepted; the short "90 765" comes back
        // as a Failure.
        assertTrue(cashback.savePhoneNumber(BralaRoSavePhoneNumberRequest("+998 90 765 43 21")) is Result.Success)
        val refused = cashback.savePhoneNumber(BralaRoSavePhoneNumberRequest("90 765")) as Result.Failure
        // The Failure's value is cast to DetailedException, whose code is 422 for this refusal.
        assertEquals(422, (refused.value as app.error.DetailedException).code)
    }
}
