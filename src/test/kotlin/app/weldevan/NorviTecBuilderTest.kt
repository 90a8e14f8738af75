/*
 * Builds the card settings component with NorviTecBuilder over a real database and the retrofit
 * client of standIn, and drives two flows from its menu. open signs the phone in on standIn,
 * stores one active main card with the tested number, builds the component for that number and
 * collects every connector output into a list. The tests then move through the child stack and the
 * menu's overlay. They wait with awaitMain because each step completes asynchronously, and they
 * finish by checking the outputs, the backend log and the card state read back from the database.
 * After each test, stop shuts down both standIn and the database.
 */
package app.weldevan

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card5.NorviTecEntity
import app.component7.CoreDependencies
import app.data.model.AccountStatus
import app.di5.DatabaseModule
import app.message2.BannerResult
import app.phoneotp.PhoneOtpComponent
import app.stack7.SettingsView
import banner.MessageBannerManager
import changephone2.ChangePhoneComponent
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import database.Database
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import smsretriever.Clock2
import support.BalanceVisibilitySupport
import support.CardReorderSupport
import support.SendOtpSourceSupport
import testsupport.ShadowSupportOpenHelperFactory
import testsupport.awaitMain
import topup.PaymentScreen

/**
 * The loyalty card settings, built by their builder over their graph, on the app's database and the
 * backend stand-in: the settings menu comes first; blocking the card goes through its sheet and the
 * code the server sent, and tells the parent when done; the phone change opens from the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class], instrumentedPackages = ["database"])
class NorviTecBuilderTest {

    private val standIn = StandIn()
    private val phone = "998901234567"
    private val number = "8600123412341234"
    /**
     * Each test instance gets its own database, which stop closes.
     */
    private val database = Database.create(RuntimeEnvironment.getApplication(), "device-uuid")
    private val cards = DatabaseModule.provideNorviTecDao(database)
    private val banners = mutableListOf<BannerResult>()

    private val deps = object : CoreDependencies {
        override fun getAuthStore() = cards
        override fun getRepository() = fake<CardReorderSupport>()
        override fun router() = fake<BalanceVisibilitySupport>()
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNotifications2() = fake<AnalyticsManager>()
        // getNetwork supplies the MessageBannerManager, so every banner the component shows lands
        // in banners.
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
        // The handler answers true to isExpired and null to every other call.
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        // Requests go to the server of standIn, which keeps the log that the tests read.
        override fun getSettings(): NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
    }

    @After
    fun stop() {
        standIn.stop()
        (database as androidx.room.RoomDatabase).close()
    }

    /**
     * The component at the top of the settings child stack.
     */
    private val NorviTecComponent.active get() = state.value.active.instance.component

    private fun open(): Pair<NorviTecComponent, List<Any?>> {
        // Signs in first and stores the card next, so both exist before the component is built.
        standIn.signIn(phone)
        runBlocking {
            // The card the settings open for: main, ACTIVE, and with the same number that is
            // passed to CardNumber. Reading it back later shows whether it was blocked.
            cards.insert(NorviTecEntity(cardPanNumber = number, cardToken = "card-token-1", isMain = true, qrCodeId = "qr",
                state = AccountStatus.ACTIVE, title = "Family", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z"))
        }
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val settings = NorviTecBuilder(deps).build(context, CardNumber(number)) as NorviTecComponent
        val outputs = mutableListOf<Any?>()
        // Unconfined collection records each output as it is emitted, starting from build.
        CoroutineScope(Dispatchers.Unconfined).launch { settings.connectorState.flow().collect { outputs += it } }
        return settings to outputs
    }

    @Test
    fun blockingTheCardGoesThroughItsSheetAndTheCodeTheServerSent() {
        val (settings, outputs) = open()
        // The settings open on the menu.
        val menu = settings.active as SettingsView

        menu.onDismiss()
        // The menu waits a moment between closing a sheet and opening the next screen (stepMs moves the clock on).
        awaitMain(stepMs = 10) { menu.overlayChild is PaymentScreen }
        (menu.overlayChild as PaymentScreen).onConfirm()
        // Confirming the sheet pushes the code entry screen onto the settings stack.
        awaitMain(stepMs = 10) { settings.active is PhoneOtpComponent }
        (settings.active as PhoneOtpComponent).submitOtp(standIn.codeFromLog(phone))

        awaitMain(stepMs = 10) { outputs.isNotEmpty() }
        // Once the code is accepted, a single IdleConfig output tells the parent the flow is done.
        assertTrue(outputs.single() is NorviTecComponent.ChildConfig.IdleConfig)
        assertTrue(standIn.backend.log().contains("Card $number blocked"))
        // The stored card has moved from ACTIVE to BLOCKED.
        assertEquals(AccountStatus.BLOCKED, (runBlocking { cards.getById(number) } as NorviTecEntity).state)
    }

    @Test
    fun thePhoneChangeOpensFromTheMenu() {
        val (settings, outputs) = open()

        (settings.active as SettingsView).onDeleteClick()

        awaitMain(stepMs = 10) { settings.active is ChangePhoneComponent }
        // Opening this screen stays inside the component; nothing is sent to the parent.
        assertTrue(outputs.isEmpty())
    }

    /**
     * The cast of overlayState is unchecked. The getter reads the rib of the active child in the
     * overlay stack.
     */
    @Suppress("UNCHECKED_CAST")
    private val SettingsView.overlayChild
        get() = (overlayState as com.arkivanov.decompose.value.Value<com.arkivanov.decompose.router.stack.ChildStack<*, SettingsView.Child>>)
            .value.active.instance.rib
}
