/*
 * Runs the add-card flow that RibBuilder builds as a RibComponent, from NorviTecDeps wired to
 * standIn's server. newsDao is a Proxy over the stored list, the activity launcher records each
 * launched ActivityType, and banners are collected. page() reads the active child of the flow's
 * stack, awaitMain waits until a condition holds, and tests drive each page through the interface
 * they cast it to. The last tests rebuild the flow over a kept InstanceKeeper to check that a
 * scanned barcode reaches the card data page, and render the flow's view to click through the
 * change phone form.
 */
package app.ralnerel

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.changephone3.ChangePhoneRouter
import app.launch.ActivityType
import app.message2.BannerResult
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import app.pelrero.NorviTecDeps
import banner.MessageBannerManager
import barcodescan.BarcodeScanContract
import brirevik.createBrireVik
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import jalmetor.ScannerComponent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result
import smsretriever.Clock2
import support.PhoneNumberSourceSupport
import rest.LoyalCardRestClient
import testsupport.awaitMain
import testsupport.idleUntil
import velmelix.AddNorviTecDataInputState
import throttle.ClickThrottle
import uz.korzinka.go.R

/**
 * The add-card flow as the QR screen builds it ([RibBuilder]) over its graph, against the backend
 * stand-in: it opens on the card data page; a card on another account's number moves the flow to
 * the code page, whose code (sent to that number) adds the card, kept on the device, and moves on
 * to the personal data page; back on the code page returns to the card data page; cancel there opens
 * the recovery page, and back from its input returns.
 */
@RunWith(RobolectricTestRunner::class)
class RibBuilderTest {

    private val standIn = StandIn()
    /**
     * The other account whose card gets added; the signed-in user's own number comes from
     * phoneNumberSourceSupport.
     */
    private val owner = "998907654321"
    private val banners = mutableListOf<BannerResult>()
    private val stored = mutableListOf<NorviTecEntity>()
    private val launched = mutableListOf<ActivityType>()
    /**
     * Given to the flow as its NorviTec client, and also called directly by the tests to read
     * profiles.
     */
    private val rest: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)

    private val deps = object : NorviTecDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // Records the first argument of each launch call and returns null for every call.
        override val activityLauncher = fake<app.launch.ActivityLauncher> { name, args ->
            if (name == "launch") launched += args[0] as ActivityType
            null
        }
        override val analyticsManager = fake<AnalyticsManager>()
        override val analyticsPendingEventsManager = fake<AnalyticsPendingEventsManager>()
        override val cardReorderSupport = fake<support.CardReorderSupport>()
        // No SMS result ever arrives, so the code is only entered when a test types it.
        override val clock2 = object : Clock2 {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        override val lifecycle = fake<support.Lifecycle>()
        override val loyalCardRestClient = standIn.retrofit.create(LoyalCardRestClient::class.java)
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // Keeps cards in the stored list: clear returns a copy of it, getAll the first card or
        // null, and insert appends; other methods return null.
        override val newsDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, args ->
            when (method.name) {
                "clear" -> stored.toList()
                "getAll" -> stored.firstOrNull()
                "insert" -> { stored += args[0] as NorviTecEntity; Unit }
                else -> null
            }
        } as NewsDao
        override val norviTecRestClient = rest
        override val permissionRequester = fake<app.permissions2.PermissionRequester>()
        override val phoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        // isExpired always answers true; every other call gets null.
        override val sendOtpSourceSupport = fake<support.SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
    }

    @After
    fun stop() = standIn.stop()

    /**
     * The active child of the flow's stack, unwrapped by getParent, which the tests cast to the
     * page they expect.
     */
    private fun RibComponent.page() = viewState.value.active.instance.getParent()

    private fun open() =
        RibBuilder(deps).buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as RibComponent

    /** The flow on the card data page, the other number's card entered there and sent. */
    private fun openOnCodePage(): Pair<RibComponent, String> {
        // Signs in as owner only to read the one loyal card that account holds, then switches to
        // the user who adds it.
        standIn.signIn(owner)
        val card = runBlocking { (rest.getProfile() as Result.Success).value.data.loyalCards.single().codeCard }
        standIn.signIn("998901234567")
        val flow = open()
        val cardPage = flow.page() as app.loyalty.addcard.CardAddRib
        // owner's number, entered in the formatted way a user would type it.
        cardPage.onPhoneNumberChanged("+998 90 765-43-21")
        cardPage.onCardNumberChanged(card)
        cardPage.onDoneClick()
        // The flow moves to the code page only after sending the card data, so this waits for the
        // server round trip.
        awaitMain { flow.page() is app.otp3.OtpContract }
        return flow to card
    }

    @Test
    fun aCardOnAnotherNumberIsAddedWithTheCodeSentThereAndTheFlowMovesToPersonalData() {
        val (flow, card) = openOnCodePage()

        (flow.page() as app.otp3.OtpContract).onOtpChanged(standIn.codeFromLog(owner))

        // The code sent to owner's number adds the card, and the flow moves on to the personal
        // data page.
        awaitMain { flow.page() is app.di.factories.PersonalDataView }
        // Exactly one card was inserted into newsDao, and it is the owner's card.
        assertEquals(card, stored.single().cardPanNumber)
        val cards = runBlocking { (rest.getProfile() as Result.Success).value.data.loyalCards.map { it.codeCard } }
        // The signed-in user's profile on the server now lists the card too.
        assertTrue(card in cards)
    }

    @Test
    fun backOnTheCodePageReturnsToTheCardDataPage() {
        val (flow, _) = openOnCodePage()

        (flow.page() as app.otp3.OtpContract).onNavigationBackPressed()

        awaitMain { flow.page() is app.loyalty.addcard.CardAddRib }
        // The stack is back to one entry, so the code page was removed and not stacked under a new
        // page.
        assertEquals(1, flow.viewState.value.items.size)
        // Leaving by back adds nothing to the stored cards.
        assertTrue(stored.isEmpty())
    }

    @Test
    fun cancelOnTheCardDataPageOpensTheRecoveryPageWhoseBackFromItsInputReturns() {
        val flow = open()

        (flow.page() as app.loyalty.addcard.CardAddRib).onCancelClick()
        awaitMain { flow.page() is app.draverio.DraveRioRib }
        val recovery = flow.page() as app.draverio.DraveRioRib
        // The recovery page has its own child stack; its active configuration holds the input
        // page.
        val input = ((recovery.router.value as com.arkivanov.decompose.router.stack.ChildStack<*, *>).active.instance as app.draverio.DraveRioRib.Configuration).rib
        (input as app.aldatia.AldaTiaView).onBackClicked()

        // Back from the input leaves the recovery page, and the flow's stack holds only the card
        // data page again.
        awaitMain { flow.page() is app.loyalty.addcard.CardAddRib }
        assertEquals(1, flow.viewState.value.items.size)
    }

    @Test
    fun aFlowBuiltAgainOverTheKeptStoreStillHandsTheScannedCardToTheCardDataPage() {
        // Delegates every dependency to deps except permissionRequester, which puts all requested
        // types in the first list of the result, leaves the other two lists empty, and ignores
        // requests.
        val scanning = object : NorviTecDeps by deps {
            override val permissionRequester = object : PermissionRequester {
                override fun createPermissionRequest(key: String, vararg types: PermissionType) =
                    CheckPermissionsResult(types.toList(), emptyList(), emptyList())
                override fun requestPermissions(key: String, requestCode: Int, vararg types: PermissionType) = Unit
                override fun resolve(hostId: String): Flow<Any> = kotlinx.coroutines.flow.emptyFlow()
            }
        }
        // Both builds share this keeper, so instances the first flow kept in it are handed to the
        // second.
        val keeper = InstanceKeeperDispatcher()
        val first = LifecycleRegistry().apply { resume() }
        RibBuilder(scanning).buildWithoutData(DefaultComponentContext(first, instanceKeeper = keeper))
        // Ends the first flow's lifecycle before the second is built; the scanned code must still
        // reach the second flow's card data page.
        first.destroy()
        val flow = RibBuilder(scanning).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }, instanceKeeper = keeper)
        ) as RibComponent
        val cardPage = flow.page() as app.loyalty.addcard.CardAddRib
        val scanned = mutableListOf<String?>()
        // Records codeFromScanner from every state the card data page emits.
        cardPage.state.subscribe { scanned += (it as AddNorviTecDataInputState).codeFromScanner }

        cardPage.onDismiss()
        awaitMain { flow.page() is ScannerComponent }
        // The scanner has its own child stack, and its active child is the camera page that takes
        // the barcode.
        val camera = (flow.page() as ScannerComponent).childStack.value.active.instance.getParent() as BarcodeScanContract
        camera.submitBarcode("12345678901234")
        awaitMain { flow.page() is app.loyalty.addcard.CardAddRib }

        // Waits for the code to arrive; the assertion then prints every recorded value if it never
        // did.
        idleUntil { "12345678901234" in scanned }
        assertTrue(scanned.toString(), "12345678901234" in scanned)
    }

    @Test
    fun theFlowsViewShowsTheChangePhonePagesFormWhoseSupportLinkReachesItsStore() {
        // Resets the shared throttle time so the support link click below is measured against it.
        ClickThrottle.lastClickTime = 0L
        val flow = open()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The flow's views inflate with the app theme on an activity context.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The view is added to its parent so that findViewById below finds views in the flow's
        // view.
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createBrireVik(flow)
            .also(parent::addView)

        (flow.page() as app.loyalty.addcard.CardAddRib).onNextClick()
        // onNextClick from the card data page leads to the change phone page.
        awaitMain { flow.page() is ChangePhoneRouter }
        // Advances the main looper's clock by one second so work it delayed for the page switch
        // runs before the form is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNotNull(view.findViewById(R.id.changePhoneForm_cardNumberInput))

        view.findViewById<View>(R.id.changePhoneForm_contactSupportTextView).performClick()
        awaitMain { launched.isNotEmpty() }
        // The support link launches one activity, of type ViewType.
        assertEquals(ActivityType.ViewType, launched.single())
    }
}
