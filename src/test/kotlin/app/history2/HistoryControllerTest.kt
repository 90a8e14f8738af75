/*
 * Builds the history store by hand around RangePresenter with the StandIn pay client, a proxied
 * DAO that returns one stored account, a banner recorder and an English locale. It then polls the
 * store's state. One test stores a token the server does not know and expects a failure and one
 * banner. The other gets a real token through the OTP flow and checks how payments are grouped by
 * month.
 */
package app.history2

import api.SelriRenRestClient
import api.StandIn
import android.os.Looper
import app.card4.BrariRaEntityDao
import app.card5.BrariRa
import app.loyalty.phone.PhoneNumber
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.runBlocking
import milania.BrariRaOtpConfirmRequest
import app.model6.PhoneNumberRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result
import support.LanguageSourceSupport

/**
 * The payment account's history list store asks the backend stand-in with the account's stored
 * token; a token the server does not know shows the failure and a banner.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryControllerTest {

    private val phone = "998901234567"
    /**
     * The sign-in runs at construction, and each test method gets a new instance, so each test has
     * its own signed-in server.
     */
    private val standIn = StandIn().apply { signIn(phone) }
    private val pay = standIn.retrofit.create(SelriRenRestClient::class.java)
    /**
     * Records every banner shown so a test can count them.
     */
    private val banners = mutableListOf<BannerResult>()

    @After
    fun stop() = standIn.stop()

    private fun store(token: String): HistoryController {
        // The token is the third argument; it is the value the history requests send.
        val account = BrariRa(phone, BigDecimal("500000.00"), token, 0L, "r", true, BrariRa.CardState.ACTIVE, null)
        // Answers only getCardByPhone for this phone number; every other method, and any other
        // phone, gets null.
        val dao = Proxy.newProxyInstance(BrariRaEntityDao::class.java.classLoader, arrayOf(BrariRaEntityDao::class.java)) { _, method, args ->
            if (method.name == "getCardByPhone" && args[0] == phone) account else null
        } as BrariRaEntityDao
        val executor = RangePresenter(
            DispatcherProviderImpl(),
            object : MessageBannerManager { override fun show(result: BannerResult) { banners += result } },
            object : LanguageSourceSupport { override fun getLocale(): Locale = Locale.ENGLISH },
            AndroidResourceProvider(RuntimeEnvironment.getApplication()),
            dao,
            pay,
        )
        // A fresh StateKeeperDispatcher means the store starts with no restored state.
        return HistoryController(executor, PhoneNumber(phone), StateKeeperDispatcher(), DefaultStoreFactory())
    }

    /**
     * Polls for up to 10 s of real time, idling the main looper on each round. On timeout it fails
     * and shows the last state.
     */
    private fun HistoryController.await(done: (SelriRenHistoryState) -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state)) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached: $state")
    }

    /**
     * Flattens the month groups into one list of rows; the map keys are the group headers.
     */
    private fun SelriRenHistoryState.rows() = list.items.values.flatten()

    @Test
    fun aTokenTheServerDoesNotKnowShowsTheFailureAndABanner() {
        val store = store("not-a-pay-token")

        // Waits for both conditions because the failure state and the banner can arrive on
        // different rounds.
        store.await { it.requestHistoryState.isFailure && banners.isNotEmpty() }
        assertTrue(store.state.rows().isEmpty())
        // single() fails if there are no banners or more than one.
        assertTrue(banners.single() is BannerResult.Failure)
    }

    @Test
    fun paymentsOfOneMonthShareOneHeader() {
        // Sends a code, then confirms it with the code the server logged for this phone. The cast
        // fails the test on any result other than Success.
        val token = runBlocking {
            pay.sendCode(PhoneNumberRequest(phone))
            (pay.confirmTelroLio(BrariRaOtpConfirmRequest(phone, standIn.codeFromLog(phone))) as Result.Success).value.data.accessToken
        }
        val store = store(token)

        // Three rows are loaded and split into two groups, so the November pair shares one key.
        store.await { it.rows().size == 3 }
        // Two payments in November and one in December.
        assertEquals(2, store.state.list.items.size)
    }
}
