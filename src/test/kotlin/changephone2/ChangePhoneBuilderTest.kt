package changephone2

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.message2.BannerResult
import app.otp2.OtpPresenter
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
import loyalty.phone.PhoneInputView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import phonenumber.ChangePhoneNumberDeps
import smsretriever.Clock2
import support.SendOtpSourceSupport
import testsupport.awaitMain

/**
 * The loyalty card phone change, built by its builder over its graph, against the backend
 * stand-in: the new number typed in its input gets a code, its code screen confirms it, and
 * leaving the code screen hands the parent its output.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneBuilderTest {

    /**
     * Stopped after each test by stop.
     */
    private val standIn = StandIn()
    /**
     * phone is the signed-in number; number is only the card number in the payload.
     */
    private val phone = "998901234567"
    private val number = "8600123412341234"

    private val deps = object : ChangePhoneNumberDeps {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
        // The lambda returns true when its name argument is isExpired and null for anything else.
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override fun getSettings(): NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
    }

    @After
    fun stop() = standIn.stop()

    /**
     * The child of the router's active entry, so the tests can tell whether the input or the code
     * screen is open.
     */
    private val ChangePhoneComponent.active get() = router.value.active.instance.child

    /** The flow on its input, with the new number typed and confirmed, and its code screen open. */
    private fun openCodeScreen(): Pair<ChangePhoneComponent, List<Any?>> {
        // Signs in before building, so the flow's requests run as that number.
        standIn.signIn(phone)
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val flow = ChangePhoneBuilder(deps).build(context, CardNumberPayload(number)) as ChangePhoneComponent
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { flow.connectorState.flow().collect { outputs += it } }
        val input = flow.active as PhoneInputView
        input.onPhoneChanged("+998 90 765-43-21")
        input.onConfirm()
        // Waits on the main looper until the code request has finished and the code screen is
        // active.
        awaitMain { flow.active is OtpPresenter }
        return flow to outputs
    }

    @Test
    fun theCodeSentToTheNewNumberChangesItAndReturnsToTheInput() {
        val (flow, outputs) = openCodeScreen()

        (flow.active as OtpPresenter).submitOtp(standIn.codeFromLog("998907654321"))

        awaitMain { flow.active is PhoneInputView }
        assertTrue(standIn.backend.log().contains("Phone of $phone changed to 998907654321"))
        // A confirmed change hands the parent nothing.
        assertTrue(outputs.isEmpty())
    }

    @Test
    fun leavingTheCodeScreenHandsTheParentAnEmptyInput() {
        val (flow, outputs) = openCodeScreen()

        (flow.active as OtpPresenter).resendCode()

        awaitMain { outputs.isNotEmpty() }
        // Exactly one output, the EmptyInput input.
        assertEquals(listOf<Any?>(ChangePhoneComponent.Input.EmptyInput), outputs)
    }
}
