/*
 * Builds the card phone's code input with OtpVerificationComponent over a Source object that
 * supplies the store factory, dispatchers, a banner recorder, StandIn's REST client and an empty
 * SMS flow. open signs in and calls verifyOtp for the card phone. It then builds the component on
 * a resumed lifecycle and collects its connector output unconfined. Each test submits either the
 * code logged for that phone or a code certain to differ, then waits on the main thread for an
 * output or a banner.
 */
package app.factory4

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.error.DetailedException
import app.message2.BannerResult
import app.model6.PhoneNumberRequest
import app.telrolio.Source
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
import smsretriever.Clock2
import smsretriever.SmsResult
import support.SendOtpSourceSupport
import testsupport.awaitMain

/**
 * The card creation's code input, built by its builder over its graph against the backend
 * stand-in: the code the server sent to the new card's phone confirms it and hands the number on;
 * a wrong one is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class OtpVerificationComponentTest {

    private val standIn = StandIn()
    private val cardPhone = "998907654321"
    private val banners = mutableListOf<BannerResult>()
    private val rest = standIn.retrofit.create(NorviTecRestClient::class.java)

    /**
     * getStorage2 gives the store factory, getAnalytics the dispatcher provider, getNetwork the
     * banner recorder, getSettings the REST client, getMetrics a Clock2 with no SMS results, and
     * getNotifications the send-code support.
     */
    private val deps = object : Source {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getSettings() = rest
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<SmsResult>()
        }
        // isExpired answers true; every other call answers null.
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
    }

    @After
    fun stop() = standIn.stop()

    /** The input opened for the new card's phone after the phone screen had the server send the code. */
    private fun open(): Pair<OtpVerificationContract, List<Any?>> {
        // Sign-in comes before verifyOtp on the same StandIn, and the code for cardPhone must be
        // sent before the input is built.
        standIn.signIn("998901234567")
        runBlocking { rest.verifyOtp(PhoneNumberRequest(cardPhone)) }
        val otp = OtpVerificationComponent(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), PhoneNumberInput(cardPhone)
        ) as OtpVerificationContract
        val seen = mutableListOf<Any?>()
        // Unconfined starts collecting on this thread at once, so each output emitted later is
        // appended to seen as it comes.
        CoroutineScope(Dispatchers.Unconfined).launch { otp.connectorState.flow().collect { seen += it } }
        return otp to seen
    }

    @Test
    fun theCodeTheServerSentConfirmsThePhoneAndHandsItOn() {
        val (otp, outputs) = open()

        // codeFromLog reads the code the backend logged for the card phone.
        otp.submitCode(standIn.codeFromLog(cardPhone))

        awaitMain { outputs.isNotEmpty() }
        // single() requires exactly one output, a PhoneNumberSubmitted carrying the card phone.
        assertEquals(cardPhone, (outputs.single() as OtpVerificationContract.Event.PhoneNumberSubmitted).phoneNumber)
        assertTrue(standIn.backend.log().contains("Card phone confirmed: $cardPhone"))
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val (otp, outputs) = open()
        // Picks a code that cannot match the logged one: "000000" unless that was logged, in which
        // case "111111".
        val wrong = if (standIn.codeFromLog(cardPhone) == "000000") "111111" else "000000"

        otp.submitCode(wrong)

        awaitMain { banners.isNotEmpty() }
        // The banner's exception must be a DetailedException whose code is 422, from the server's
        // refusal.
        assertEquals(422, ((banners.single() as BannerResult.Failure).exception as DetailedException).code)
        // A refused code hands nothing on, so no output may have been collected.
        assertTrue(outputs.isEmpty())
    }
}
