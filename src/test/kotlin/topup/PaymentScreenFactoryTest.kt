/*
 * Builds PaymentScreenFactory's sheet for a BLOCK card and runs it against the StandIn. The
 * dependencies supply the store factory, dispatchers, a banner recorder and a NorviTecRestClient
 * on the StandIn's Retrofit. open signs in, builds the sheet in a resumed lifecycle, and starts
 * collecting every output into a list. Each test then calls onConfirm or onBack. It waits with
 * awaitMain on the outputs or the banners, except after onBack, where a single idle is enough. The
 * confirm test also searches the StandIn backend's log for the code sent to the account's phone.
 */
package topup

import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import app.data.type.CardType
import app.message2.BannerResult
import banner.MessageBannerManager
import cardstatus2.SolneVikDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.awaitMain

/**
 * The sheet that asks for a code to block a loyalty card, built by its builder over its graph,
 * against the backend stand-in: confirming has the server send the code to the account's number,
 * which the sheet hands on.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreenFactoryTest {

    private val standIn = StandIn()
    private val phone = "998901234567"
    private val number = "8600123412341234"
    private val banners = mutableListOf<BannerResult>()

    /**
     * The getter names do not match what they return: getAnalytics gives dispatchers, getNetwork
     * the banner recorder, and getSettings the REST client. Each call makes a new instance.
     */
    private val deps = object : SolneVikDeps {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getSettings(): NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Defaults to the card the signed-in account holds; passing another number exercises the
     * refusal path.
     */
    private fun open(card: String = number): Pair<PaymentScreen, List<Any?>> {
        // Signs in on every open, before the sheet is built.
        standIn.signIn(phone)
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val sheet = PaymentScreenFactory(deps).build(context, CardInfo(card, CardType.BLOCK)) as PaymentScreen
        val seen = mutableListOf<Any?>()
        // With Dispatchers.Unconfined, the collector runs at once up to its first suspension. It
        // is therefore subscribed before open returns, and no output from the test's actions is
        // missed. Values are appended on whichever thread emits them.
        CoroutineScope(Dispatchers.Unconfined).launch { sheet.connectorState.flow().collect { seen += it } }
        return sheet to seen
    }

    @Test
    fun confirmingHasTheCodeSentAndHandsOnTheCardWithTheAccountsNumber() {
        val (sheet, outputs) = open()

        sheet.onConfirm()

        // Waits up to awaitMain's default of 10 seconds.
        awaitMain { outputs.isNotEmpty() }
        val submit = outputs.single() as PaymentScreen.Event.SubmitCard
        assertEquals(number, submit.cardNumber)
        // The sheet hands on the account's number "998901234567" in the formatted form "+998 90
        // 123 45 67".
        assertEquals("+998 90 123 45 67", submit.phoneNumber)
        assertEquals(CardType.BLOCK, submit.type)
        // The backend logs each code it sends with this prefix, so this shows the code went to the
        // signed-in phone.
        assertTrue(standIn.backend.log().any { it.startsWith("OTP for $phone: ") })
    }

    @Test
    fun aCardTheAccountDoesNotHoldIsRefusedWithABanner() {
        // A number the account does not hold. The server's refusal should give one Failure banner
        // and no output.
        val (sheet, outputs) = open("8600000000000000")

        sheet.onConfirm()

        awaitMain { banners.isNotEmpty() }
        assertTrue(banners.single() is BannerResult.Failure)
        assertTrue(outputs.isEmpty())
    }

    @Test
    fun backHandsOnADismiss() {
        val (sheet, outputs) = open()

        sheet.onBack()
        // A single idle is enough because back needs no request.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one output, and it is Dismiss.
        assertEquals(listOf<Any?>(PaymentScreen.Event.Dismiss), outputs)
    }
}
