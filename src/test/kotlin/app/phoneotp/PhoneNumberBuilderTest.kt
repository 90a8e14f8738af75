/*
 * Checks the OTP screen that changes a card's status, built by PhoneNumberBuilder against
 * StandIn's backend. Each test signs the phone in, has the server send a code for the card and
 * opens the screen. The test then submits a code or resends it and checks four things: the
 * connector's outputs, StandIn's backend log, the entities the DAO lambda records and the banners
 * shown. The DAO, the banner sink and the SMS flow are all plain lambdas and lists kept on the
 * test instance.
 */
package app.phoneotp

import analytics3.AnalyticsManager
import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.data.type.CardType
import app.error.DetailedException
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import otp3.ChangeNorviTecStatusOtpRequest
import smsretriever.Clock2
import solnevik.SolneVikOtpInputDeps
import support.SendOtpSourceSupport
import testsupport.awaitMain

/**
 * The code screen that blocks or unblocks a loyalty card, built by its builder over its graph,
 * against the backend stand-in: the code the server sent for the card confirms the new status.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberBuilderTest {

    /**
     * A new StandIn is made for each test instance and stopped in `stop()` after each test.
     */
    private val standIn = StandIn()
    private val phone = "998901234567"
    private val number = "8600123412341234"
    private val banners = mutableListOf<BannerResult>()
    /**
     * The card as the DAO returns it. It starts ACTIVE, so a BLOCKED entry in `updated` can only
     * come from the screen.
     */
    private val stored = NorviTecEntity(
        cardPanNumber = number, cardToken = "t", isMain = true, qrCodeId = "q", state = AccountStatus.ACTIVE,
        title = "Card", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )
    private val updated = mutableListOf<NorviTecEntity>()
    /**
     * The test uses this same client to request the code, and `getSettings` hands it to the
     * screen. Both therefore talk to the one StandIn.
     */
    private val client: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)

    private val deps = object : SolneVikOtpInputDeps {
        // `getById` returns the stored card only for this card's number. Each `update` call is
        // recorded, and any other DAO call answers null.
        override fun getAuthStore() = fake<NewsDao> { name, args ->
            when (name) {
                "getById" -> stored.takeIf { args[0] == number }
                "update" -> { updated += args[0] as NorviTecEntity; Unit }
                else -> null
            }
        }
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getImageLoader() = fake<ResourceManager>()
        // The SMS result flow is empty, so a code can reach the screen only through `submitOtp`.
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
        // `isExpired` always answers true. Every other call on this support object answers null.
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override fun getSettings() = client
    }

    @After
    fun stop() = standIn.stop()

    /** The screen for blocking the card, once the server has sent its code (as the screen before does). */
    private fun open(): Pair<PhoneOtpComponent, List<Any?>> {
        standIn.signIn(phone)
        // The code is requested before the screen exists, so StandIn's backend has already logged
        // it by the time `codeFromLog` reads it.
        runBlocking { client.sendOtp(ChangeNorviTecStatusOtpRequest(number, CardType.BLOCK)) }
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val otp = PhoneNumberBuilder(deps).build(context, CardLinkParams(number, phone, CardType.BLOCK)) as PhoneOtpComponent
        val seen = mutableListOf<Any?>()
        // With an Unconfined collector, outputs are appended as soon as they are emitted, without
        // draining the looper.
        CoroutineScope(Dispatchers.Unconfined).launch { otp.connectorState.flow().collect { seen += it } }
        return otp to seen
    }

    @Test
    fun theCodeTheServerSentBlocksTheCardThereAndInTheDatabase() {
        val (otp, outputs) = open()

        // `codeFromLog` reads the code StandIn's backend logged for this phone, so the right code
        // is submitted.
        otp.submitOtp(standIn.codeFromLog(phone))

        // Waits on the main thread until the confirmation finishes with an output.
        awaitMain { outputs.isNotEmpty() }
        assertEquals(listOf<Any?>(PhoneOtpComponent.PhoneOtpIntent.Open), outputs)
        // A correct code has three effects: the server logs the block, the DAO receives one
        // BLOCKED copy of the card and one Success banner is shown.
        assertTrue(standIn.backend.log().contains("Card $number blocked"))
        assertEquals(AccountStatus.BLOCKED, updated.single().state)
        assertTrue(banners.single() is BannerResult.Success)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessageAndLeavesTheCard() {
        val (otp, outputs) = open()
        // Picks a code that cannot match. If the logged code is 000000 it submits 111111, and
        // otherwise it submits 000000.
        val wrong = if (standIn.codeFromLog(phone) == "000000") "111111" else "000000"

        otp.submitOtp(wrong)

        awaitMain { banners.isNotEmpty() }
        // The refusal reaches the banner as a DetailedException whose code is 422.
        assertEquals(422, ((banners.single() as BannerResult.Failure).exception as DetailedException).code)
        // A refused code sends no output and never writes the card to the DAO.
        assertTrue(outputs.isEmpty() && updated.isEmpty())
    }

    @Test
    fun leavingTheScreenTellsTheParentToClose() {
        val (otp, outputs) = open()

        // The test expects `resendCode` to produce exactly one Close output once the main looper
        // is drained.
        otp.resendCode()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(PhoneOtpComponent.PhoneOtpIntent.Close), outputs)
    }
}
