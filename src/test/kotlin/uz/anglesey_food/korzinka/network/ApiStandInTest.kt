/*
 * Calls App.api against a BackendStandIn started for each test from stubs/backend/data.json, with
 * App.baseUrl pointed at it before each test and the server stopped after. The tests cover the
 * version check, adding card 2000000000017 for a phone and confirming it with the logged one-time
 * code, reading its history and balance history, and the codes returned when a request is refused.
 */
package uz.anglesey_food.korzinka.network

import backend.BackendStandIn
import java.nio.file.Paths
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import uz.anglesey_food.korzinka.App

/** The older version's calls ([App.api] on its base URL setting) against the backend stand-in. */
class ApiStandInTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = BackendStandIn.start(Paths.get("stubs/backend/data.json"), 0)
        // Set before any App.api call in the test, as the API reads its server address from
        // App.baseUrl.
        App.baseUrl = backend.baseUrl()
    }

    @After
    fun stop() = backend.stop()

    // As NetworkApi sends each field: its own text part.
    private fun part(value: String) = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), value)

    /**
     * The backend logs each one-time code as "Old OTP for <phone>: <code>"; the final word of the
     * last such line is taken, so after repeated adds the newest code is used.
     */
    private fun codeFromLog(phone: String) =
        backend.log().last { it.startsWith("Old OTP for $phone: ") }.substringAfterLast(' ')

    @Test
    fun versionCheckReachesTheStandIn() {
        val version = App.api.version().execute().body()!!
        assertTrue(version.isSuccess)
        assertEquals("1.0", version.data?.version)
    }

    @Test
    fun cardAddedByCodeThenItsHistoryAndBalanceAreRead() {
        val phone = "998901234567"
        val card = "2000000000017"
        assertTrue(App.api.addCard(part(phone), part(card)).execute().body()!!.isSuccess)

        // The fourth part is sent empty; the reply's data holds the token that the history calls
        // need.
        val token = App.api.telroLioConfirm(part(phone), part(card), part(codeFromLog(phone)), part(""))
            .execute().body()!!
        assertTrue(token.isSuccess)

        val history = App.api.historyCard(part(phone), part(card), part(token.data!!.token)).execute().body()!!
        assertFalse(history.hasInvalidCard())
        assertEquals("950.00", history.data!!.single().end_balance)

        val balance = App.api.cardBalanceHistory(part(phone), part(card), part(token.data!!.token)).execute().body()!!
        // The two purchases, then the Alice promo code entry (no amount).
        assertEquals(listOf(1250.0, 0.0, null), balance.data!!.map { it.accrued })
    }

    @Test
    fun wrongCodeAndForeignPhoneAreRefusedWithTheOldCodes() {
        val refused = App.api.addCard(part("998900000000"), part("2000000000017")).execute().body()!!
        // Phone 998900000000 is not the card's, and the reply carries code 3012 with isSuccess
        // false.
        assertEquals("3012", refused.code)
        assertFalse(refused.isSuccess)

        App.api.addCard(part("998901234567"), part("2000000000017")).execute()
        // xxxx matches no logged code, so the confirmation is refused with code 1013.
        val wrong = App.api.telroLioConfirm(part("998901234567"), part("2000000000017"), part("xxxx"), part(""))
            .execute().body()!!
        assertEquals("1013", wrong.code)
    }
}
