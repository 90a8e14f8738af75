/*
 * Drives the page ChangePhoneBuilder builds through its real stores and view under Robolectric,
 * with every dependency made in this class. The REST clients are built from standIn.retrofit,
 * banners are collected into a list, and interfaces the page only needs present are answered by
 * reflection proxies. Each test reaches the current child through active(), casts it to the
 * contract it expects, then calls that contract or clicks the view. It waits with idleUntil before
 * reading the next child or state. JUnit creates a new class instance per test, so page, standIn
 * and banners start afresh each time.
 */
package app.changephone3

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.changephone2.ChangePhoneDependencies
import app.stack3.create
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import app.cardregistration.CardRegistrationRequest
import app.cardverify.CardVerifyContract
import app.selriren.phoneupdate.CardPhoneView
import app.zalverix.ChangePhoneNumberInputState
import banner.MessageBannerManager
import commonres.CommonViewIds
import barcodescan.BarcodeScanContract
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import jalmetor.ScannerComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import profile.Gender
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rest.LoyalCardRestClient
import secondary.SecondaryViewIds
import testsupport.idleUntil
import throttle.ClickThrottle
import uz.korzinka.go.R
import smsretriever.Clock2
import support.SendOtpSourceSupport
import ui.PersonalInfoContract
import java.lang.reflect.Proxy

/**
 * The add-card flow's change phone page as the flow builds it ([ChangePhoneBuilder]): it opens on
 * the personal data input; closing the input opens the scanner, whose scanned card goes back to the
 * input as its card number; a card found by its holder's data goes to the new number page, whose
 * number gets a code, and the code moves the card there and ends the page. The page's view
 * ([create]) shows each of them; its buttons move the page on.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneBuilderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    /**
     * Every BannerResult the page shows is collected here, and the tests check that it stays empty
     * or holds no Failure.
     */
    private val banners = mutableListOf<BannerResult>()

    @After
    fun stop() = standIn.stop()

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose every method returns answer(method
     * name), whatever its arguments. An answer that doesn't fit the called method's return type
     * makes that call throw at runtime. The reified T is what lets T::class.java be read.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val deps = object : ChangePhoneDependencies {
        override val storeFactory = DefaultStoreFactory()
        override val activityLauncher: ActivityLauncher = proxy { null }
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val clock2: Clock2 = proxy { emptyFlow<Any>() }
        override val dispatcherProvider = DispatcherProviderImpl()
        // Both REST clients go through standIn.retrofit, so the third test's registration and the
        // page's own calls reach the same standIn.
        override val loyalCardRestClient: LoyalCardRestClient = standIn.retrofit.create(LoyalCardRestClient::class.java)
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val norviTecRestClient: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
        override val permissionRequester = object : PermissionRequester {
            // Puts every requested type in the first list of the result and leaves the other two
            // lists empty.
            override fun createPermissionRequest(key: String, vararg types: PermissionType) =
                CheckPermissionsResult(types.toList(), emptyList(), emptyList())
            override fun requestPermissions(key: String, requestCode: Int, vararg types: PermissionType) = Unit
            override fun resolve(hostId: String): Flow<Any> = emptyFlow()
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        // isExpired answers true, and any other method answers the Int 0.
        override val sendOtpSourceSupport: SendOtpSourceSupport = proxy { if (it == "isExpired") true else 0 }
    }

    /**
     * Built over a resumed lifecycle. The cast to ChangePhoneRouter gives access to getChildStack
     * and connectorState.
     */
    @Suppress("UNCHECKED_CAST")
    private val page = ChangePhoneBuilder(deps).buildWithoutData(
        DefaultComponentContext(LifecycleRegistry().apply { resume() })
    ) as ChangePhoneRouter

    /**
     * Reads the top entry of the router's child stack and unwraps its child; the unchecked cast
     * only fixes the configuration type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun active() =
        (page.getChildStack() as Value<ChildStack<*, ChangePhoneRouter.ChildConfiguration>>).value.active.instance.getChild()

    @Test
    fun closingTheInputOpensTheScannerWhoseCardGoesBackToTheInput() {
        val input = active() as PersonalInfoContract

        input.onCloseClicked()
        idleUntil { active() is ScannerComponent }
        val scanner = active() as ScannerComponent
        // The camera is the parent of the scanner's own active child, and submitting a barcode
        // there is how a scan reaches the scanner.
        val camera = scanner.childStack.value.active.instance.getParent() as BarcodeScanContract
        camera.submitBarcode("12345678901234")
        idleUntil { active() is PersonalInfoContract }

        // The same instance comes back, so the input stayed on the stack under the scanner rather
        // than being created again.
        assertSame(input, active())
        // The card number arrives after the input is shown again, so the wait comes before the
        // comparison.
        idleUntil { (input.state.state as ChangePhoneNumberInputState).cardNumber.value.isNotEmpty() }
        assertEquals("12345678901234", (input.state.state as ChangePhoneNumberInputState).cardNumber.value)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aPageBuiltAgainOverTheKeptStoreStillTakesTheScannedCardIntoTheInput() {
        // Both builds share this keeper, so what the first build keeps in it is handed to the
        // second. The first lifecycle is destroyed before the rebuild.
        val keeper = InstanceKeeperDispatcher()
        val first = LifecycleRegistry().apply { resume() }
        ChangePhoneBuilder(deps).buildWithoutData(DefaultComponentContext(first, instanceKeeper = keeper))
        first.destroy()
        @Suppress("UNCHECKED_CAST")
        val rebuilt = ChangePhoneBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }, instanceKeeper = keeper)
        ) as ChangePhoneRouter
        // Hides the class's active() so this test reads the rebuilt page's stack; the page field
        // is still built but unused here.
        @Suppress("UNCHECKED_CAST")
        fun active() = (rebuilt.getChildStack() as Value<ChildStack<*, ChangePhoneRouter.ChildConfiguration>>).value.active.instance.getChild()
        val input = active() as PersonalInfoContract

        input.onCloseClicked()
        idleUntil { active() is ScannerComponent }
        val camera = (active() as ScannerComponent).childStack.value.active.instance.getParent() as BarcodeScanContract
        camera.submitBarcode("12345678901234")
        idleUntil { active() is PersonalInfoContract }

        idleUntil { (input.state.state as ChangePhoneNumberInputState).cardNumber.value.isNotEmpty() }
        assertEquals("12345678901234", (input.state.state as ChangePhoneNumberInputState).cardNumber.value)
    }

    @Test
    fun aCardFoundByItsHoldersDataMovesToTheNewNumberByTheCodeSentThere() {
        // Registers the card under the first signed-in number before the page runs, so the
        // holder's data entered below can find it.
        runBlocking {
            deps.norviTecRestClient.sendCardRegistration(
                CardRegistrationRequest(false, "8600777788889999", "1990-05-17", null, Gender.MALE, "998901234567",
                    "Alisher", null, "Karimovich", "998901234567", "Karimov")
            )
        }
        // Signs in as the number the card is later moved to, after the card was registered under
        // the first one.
        standIn.signIn("998907654321")
        val outputs = mutableListOf<Any?>()
        // Unconfined runs the collector on the emitting thread, so each output is in the list as
        // soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { outputs += it } }

        // The throttle's last click time is a global that outlives each test, so it is reset
        // before this test clicks.
        ClickThrottle.lastClickTime = 0L
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // Creates the page's view over a resumed lifecycle and attaches it to parent, so
        // findViewById can reach its buttons.
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).create(page).also(parent::addView)
        // Each click first advances the main looper by one second, which runs pending work and
        // moves the looper's clock forward.
        fun click(id: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            view.findViewById<View>(id).performClick()
        }

        val input = active() as PersonalInfoContract
        input.onNameChanged("Alisher")
        input.onSurnameChanged("Karimov")
        input.onPatronymicChanged("Karimovich")
        // The date goes in as day.month.year and the card number with spaces, while the
        // registration used year-month-day and unspaced digits.
        input.onBirthDateChanged("17.05.1990")
        input.onCardNumberChanged("8600 7777 8888 9999")
        idleUntil { (input.state.state as ChangePhoneNumberInputState).isValid }
        click(R.id.changePhoneForm_continueButton)
        idleUntil { active() is CardPhoneView }
        val newNumber = active() as CardPhoneView
        // The new number page opens with the number the card was registered under as its old
        // number.
        assertEquals("998901234567", newNumber.state.value.oldPhoneNumber)

        newNumber.onPhoneNumberEntered("+998 90 765-43-21")
        idleUntil { newNumber.state.value.isNewPhoneNumberValid }
        click(SecondaryViewIds.headerId)
        idleUntil { active() is CardVerifyContract }
        // Runs pending main-thread work so the verification view is in place before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(view.findViewById(CommonViewIds.dividerId))
        (active() as CardVerifyContract).submitOtp(standIn.codeFromLog("998907654321"))
        idleUntil { outputs.isNotEmpty() }

        // Exactly one output reached the collector, and it is Finished.
        assertSame(ChangePhoneRouter.ChildOutput.Finished, outputs.single())
        assertTrue(standIn.backend.log().contains("Card 8600777788889999 moved from 998901234567 to 998907654321"))
        assertTrue(banners.none { it is BannerResult.Failure })
    }
}
