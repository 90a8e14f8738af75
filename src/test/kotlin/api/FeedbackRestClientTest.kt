package api

import kotlinx.coroutines.runBlocking
import app.promotion.prize2.GetPromotionPrizeRequest
import me.GetVoucherDetailsRequest
import network.PromotionRestClient
import network.StoreReviewRestClient
import network.VoucherRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import store.review.StoreRankRequest

/** The signed-in user's feedback threads, vouchers (one won as a prize) and rating a purchase. */
@RunWith(RobolectricTestRunner::class)
class FeedbackRestClientTest {

    private val standIn = StandIn()

    @Before
    fun signIn() = standIn.signIn("998901234567")

    @After
    fun stop() = standIn.stop()

    @Test
    fun anAnswerReadStaysRead() = runBlocking {
        val feedback = standIn.retrofit.create(FeedbackRestClient::class.java)
        val before = (feedback.fetchFeedbacks(1) as Result.Success).value
        // Each pair is an id and its read flag: thread 2 starts read and thread 1 unread.
        assertEquals(listOf(2 to 1, 1 to 0), before.data.map { it.id to it.read })

        assertTrue(feedback.readFeedback(1) is Result.Success)

        val after = (feedback.fetchFeedbacks(1) as Result.Success).value
        assertEquals(1, after.data.first { it.id == 1 }.read)
        // Unknown ids fail both when marking read and when fetching details.
        assertTrue(feedback.readFeedback(99) is Result.Failure)
        val thread = (feedback.getFeedbackDetails(1) as Result.Success).value.data
        assertEquals("Points were added on 3 November.", thread.answerMessage)
        assertTrue(feedback.getFeedbackDetails(99) is Result.Failure)
    }

    @Test
    fun aVoucherIsFoundByItsNameAndCode() = runBlocking {
        val vouchers = standIn.retrofit.create(VoucherRestClient::class.java)
        val data = (vouchers.getVoucherDetails(GetVoucherDetailsRequest("WINTER10", "W10-7781")) as Result.Success).value.data
        assertEquals(listOf("8600123412341234"), data.cardNumber)
        // The right voucher name with a wrong code fails, so the lookup needs both to match.
        assertTrue(vouchers.getVoucherDetails(GetVoucherDetailsRequest("WINTER10", "W10-0000")) is Result.Failure)
    }

    @Test
    fun aPurchaseIsRatedOnce() = runBlocking {
        val reviews = standIn.retrofit.create(StoreReviewRestClient::class.java)
        val rating = StoreRankRequest("CHK-1002", "8600123412341234", "4", "Quick tills", listOf("staff"))

        assertTrue(reviews.sendStoreRank(rating) is Result.Success)

        val again = reviews.sendStoreRank(rating) as Result.Failure
        assertEquals(409, (again.value as app.error.DetailedException).code)
        assertTrue(reviews.sendStoreRank(StoreRankRequest("CHK-9", "8600123412341234", "5", null, emptyList())) is Result.Failure)
    }

    @Test
    fun aPrizeIsTakenOnceWhileInStockAndBecomesAVoucher() = runBlocking {
        val promotions = standIn.retrofit.create(PromotionRestClient::class.java)
        // CINEMA is refused with 410 Gone, while COFFEE is still available.
        assertEquals(410, ((promotions.getPromotionPrize(GetPromotionPrizeRequest("7", "CINEMA", "8600123412341234")) as Result.Failure).value as app.error.DetailedException).code)

        val prize = (promotions.getPromotionPrize(GetPromotionPrizeRequest("7", "COFFEE", "8600123412341234")) as Result.Success).value.data.prize

        val vouchers = standIn.retrofit.create(VoucherRestClient::class.java)
        // The prize's voucher code is accepted by the voucher lookup under the COFFEE name.
        assertTrue(vouchers.getVoucherDetails(GetVoucherDetailsRequest("COFFEE", prize.voucherCode)) is Result.Success)
        // Taking the same prize again for the same card fails.
        assertTrue(promotions.getPromotionPrize(GetPromotionPrizeRequest("7", "COFFEE", "8600123412341234")) is Result.Failure)
    }
}
