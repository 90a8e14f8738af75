package api

import app.auth3.AuthOtpCodeRequest
import app.auth4.AuthLoginRequest
import card.loyalty.GetLoyalCardsBalancesRequest
import domain.HistoryType
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import cardphone.ChangePhoneNumberConfirmRequest
import network.model.ChangePhoneNumberWithTelroLioRequest
import norvitec.history.NorviTecHistoryDetailsRequest
import norvitec.history.NorviTecHistoryRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** A signed-in user's loyalty card, its balance and history, read from the stand-in's state. */
@RunWith(RobolectricTestRunner::class)
class NorviTecRestClientTest {

    private val standIn = StandIn()
    private val auth = standIn.retrofit.create(AuthRestClient::class.java)
    private val cards = standIn.retrofit.create(NorviTecRestClient::class.java)

    @Before
    fun signIn() = runBlocking {
        auth.sendOtp(AuthOtpCodeRequest("998901234567"))
        val data = (auth.login(AuthLoginRequest(standIn.codeFromLog("998901234567"), "998901234567")) as Result.Success).value.data
        standIn.session.saveCredentials(data.accessToken, data.refreshToken)
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun balanceAndHistoryComeFromTheCardsState() = runBlocking {
        val token = (cards.getProfile() as Result.Success).value.data.loyalCards.single().token
        standIn.backend.recordPurchase(token, "tx-2001", "2026-12-10 12:00:00", BigDecimal("40000.00"), BigDecimal("400.00"))

        val balance = (cards.getLoyalCardsBalances(GetLoyalCardsBalancesRequest(listOf(token))) as Result.Success).value
        // The 15250.00 seen at login plus the recorded purchase's 400.00 gives 15650.00.
        assertEquals(BigDecimal("15650.00"), balance.data.single().endBalance)

        val history = (cards.fetchHistory(NorviTecHistoryRequest(token, null, null, 1)) as Result.Success).value
        // The new purchase comes first, ahead of the three seeded ones, and all four fit on one
        // page.
        assertEquals(listOf("tx-2001", "tx-1003", "tx-1002", "tx-1001"), history.data.map { it.id })
        assertEquals(HistoryType.ACCRUED_RETRO, history.data[1].pushType)
        assertEquals(1, history.pagination.single().lastPage)

        val details = (cards.getHistoryDetails(NorviTecHistoryDetailsRequest(token, "tx-1002")) as Result.Success).value
        assertEquals("Chilonzor", details.data.market?.shortName)
        // A purchase can be rated until its store visit is rated.
        assertTrue(details.data.isVotingAvailable)
        val reviews = standIn.retrofit.create(network.StoreReviewRestClient::class.java)
        reviews.sendStoreRank(store.review.StoreRankRequest("CHK-1002", "8600123412341234", "4", null, emptyList()))
        val rated = (cards.fetchHistory(NorviTecHistoryRequest(token, null, null, 1)) as Result.Success).value
        // After CHK-1002 is rated, only the last entry can still be rated; the test pins every
        // entry's flag.
        assertEquals(listOf(false, false, false, true), rated.data.map { it.isVotingAvailable })
    }

    @Test
    fun historyIsFilteredByTheDatesSent() = runBlocking {
        // Only tx-1002 falls inside the sent range.
        val history = (cards.fetchHistory(NorviTecHistoryRequest("card-token-1", "2026-11-10", "2026-11-30", 1)) as Result.Success).value
        assertEquals(listOf("tx-1002"), history.data.map { it.id })
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val oldBearer = standIn.session.bearer
        standIn.clock.addAndGet(901_000L)

        // The call succeeds because the client refreshes the tokens and retries, which the new
        // bearer and the log line confirm.
        assertTrue(cards.getProfile() is Result.Success)

        assertNotEquals(oldBearer, standIn.session.bearer)
        assertTrue(standIn.backend.log().contains("Tokens refreshed for 998901234567"))
    }

    @Test
    fun afterLogoutTheRefreshIsRefusedAndTheSessionCleared() = runBlocking {
        auth.logout(requests.LogoutRequest())

        // The refresh token is refused after logout, so the call fails and the session is cleared.
        assertTrue(cards.getProfile() is Result.Failure)

        assertTrue(standIn.session.cleared)
        assertEquals(null, standIn.session.bearer)
    }

    @Test
    fun theCardMovesToANewNumberOnlyWithTheCodeSentToIt() = runBlocking {
        assertTrue(cards.requestOtp(ChangePhoneNumberWithTelroLioRequest("8600123412341234", "998977776655")) is Result.Success)
        val code = standIn.codeFromLog("998977776655")
        // Adds three and wraps at a million, so 999998 gives 000001 and the result never equals
        // the real code.
        val wrong = ((code.toInt() + 3) % 1_000_000).toString().padStart(6, '0')
        // The code was sent to the new number; confirm also takes the old number.
        assertTrue(cards.confirm(ChangePhoneNumberConfirmRequest("8600123412341234", "998977776655", "998901234567", wrong)) is Result.Failure)

        assertTrue(cards.confirm(ChangePhoneNumberConfirmRequest("8600123412341234", "998977776655", "998901234567", code)) is Result.Success)

        auth.sendOtp(AuthOtpCodeRequest("998977776655"))
        val data = (auth.login(AuthLoginRequest(standIn.codeFromLog("998977776655"), "998977776655")) as Result.Success).value.data
        // Signing in with the new number finds the moved card instead of creating one.
        assertEquals("found", data.linkAction)
        assertEquals("8600123412341234", data.profile.loyalCards.single().codeCard)
    }
}
