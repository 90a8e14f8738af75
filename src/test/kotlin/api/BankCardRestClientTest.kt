package api

import app.data.bankcard.AddBankCardUrlRequest
import app.network.model3.VelreRoRequest
import bankcard.CheckBankCardRequest
import bankcards.BankCardsRequest
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** A bank card added on the bank's page, then read back by its client id, blocked, and its balance asked. */
@RunWith(RobolectricTestRunner::class)
class BankCardRestClientTest {

    private val standIn = StandIn()
    private val bankCards = standIn.retrofit.create(BankCardRestClient::class.java)

    @Before
    fun signIn() = standIn.signIn("998901234567")

    @After
    fun stop() = standIn.stop()

    @Test
    fun aCardEnteredOnTheBankPageIsReadBackAndBlocked() = runBlocking {
        val page = (bankCards.addBankCardUrl(AddBankCardUrlRequest("998901234567")) as Result.Success).value.data
        // Nothing was entered on the page yet.
        assertTrue(bankCards.checkBankCard(CheckBankCardRequest(page.clientId)) is Result.Failure)

        // The user fills in the bank's page (a browser, here OkHttp).
        val form = FormBody.Builder().add("number", "8600 1111 2222 3333").add("expire", "12/29").build()
        OkHttpClient().newCall(Request.Builder().url(page.paymentUrl).post(form).build()).execute().use {
            assertEquals(200, it.code)
        }

        val card = (bankCards.checkBankCard(CheckBankCardRequest(page.clientId)) as Result.Success).value.data
        assertEquals("860011******3333", card.maskedPan)
        assertEquals(app.display.BankCardType.UZCARD, card.cardType)
        assertTrue(bankCards.velreRo(VelreRoRequest(card.bankCardToken)) is Result.Success)
        assertTrue(bankCards.velreRo(VelreRoRequest("bank-card-unknown")) is Result.Failure)

        // The balances come in the order asked: the seeded card's, and none for the blocked one.
        val asked = listOf("bank-card-seed-1", card.bankCardToken).map { BankCardsRequest.BankCardDataRequest(it, "UZCARD") }
        val balances = (bankCards.getBankCards(BankCardsRequest(asked)) as Result.Success).value.data
        assertEquals(listOf("860049******1234", "860011******3333"), balances.map { it.maskedPan })
        assertEquals(listOf(BigDecimal("2450000.00"), null), balances.map { it.balance })
    }
}
