/*
 * Builds the phone input with PhoneInputBuilder over a CardCreatePhoneInputDeps whose REST client
 * comes from the StandIn's Retrofit and whose banner manager records into banners. Each test signs
 * the StandIn in, enters a number or keeps the prefilled one, and calls onRetry to submit it. It
 * then waits for the single output from connectorState and checks the output's type and number,
 * plus the code the StandIn logged.
 */
package app.contactsupport

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.launch.ActivityLauncher
import app.message2.BannerResult
import banner.MessageBannerManager
import card.phone.create.CardCreatePhoneInputDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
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
import support.PhoneNumberSourceSupport
import testsupport.awaitMain

/**
 * The card creation's phone input, built by its builder over its graph against the backend
 * stand-in: another number gets a code from the server and goes on to the code input; the
 * user's own number, prefilled, needs none and is handed on as confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneInputBuilderTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()

    private val deps = object : CardCreatePhoneInputDeps {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getStorage() = fake<ActivityLauncher>()
        override fun getSettings() = standIn.retrofit.create(NorviTecRestClient::class.java)
        override fun getCoroutines() = object : PhoneNumberSourceSupport {
            // This source supplies the number the input starts prefilled with, so leaving it
            // untouched exercises the own-number path.
            override fun getPhoneNumber() = "+998 90 123-45-67"
        }
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Signs the StandIn in before the builder runs. It then collects outputs on
     * Dispatchers.Unconfined, so each output is added to the list as soon as it is emitted, with
     * no looper turn needed. The collecting job is not cancelled and simply ends with the test.
     */
    private fun open(): Pair<PhoneInputComponent, List<Any?>> {
        standIn.signIn("998901234567")
        // The result of buildWithoutData is cast to PhoneInputComponent so the test can call its
        // handlers and read connectorState.
        val input = PhoneInputBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as PhoneInputComponent
        val seen = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { input.connectorState.flow().collect { seen += it } }
        return input to seen
    }

    @Test
    fun anotherNumberGetsACodeAndGoesOnToTheCodeInput() {
        val (input, outputs) = open()

        input.onPhoneNumberEntered("+998 90 765-43-21")
        // onRetry submits the entered number. It differs from the prefilled one, so the server is
        // asked for a code.
        input.onRetry()

        awaitMain { outputs.isNotEmpty() }
        assertEquals("+998 90 765-43-21", (outputs.single() as PhoneInputComponent.Output.PhoneNumberEdited).phoneNumber)
        // codeFromLog reads what the StandIn recorded for the number in digits-only form. A length
        // of six shows a code was issued.
        assertTrue(standIn.codeFromLog("998907654321").length == 6)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun theUsersOwnNumberNeedsNoCodeAndIsHandedOnAsConfirmed() {
        val (input, outputs) = open()

        // With no new number entered, onRetry submits the prefilled one.
        input.onRetry()

        awaitMain { outputs.isNotEmpty() }
        assertEquals("+998 90 123-45-67", (outputs.single() as PhoneInputComponent.Output.PhoneNumberSubmitted).phoneNumber)
    }
}
