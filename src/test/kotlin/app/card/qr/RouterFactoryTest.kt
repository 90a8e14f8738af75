/*
 * Robolectric tests for the QR main component that RouterFactory.buildWithoutData builds, with its
 * deps made of fakes that answer calls by method name. The first test drives the component alone:
 * input.retryScan moves the primary child slot from NoneConfig to AuthRibConfig, and that child's
 * onSelect opens ProfileChild in the secondary slot. The other two tests bind the real panel view
 * inside an activity. startScan shows the saved card, its title and a QR image. The panel's two
 * card buttons put the card list and the loyalty card list into the overlay, and back closes the
 * overlay and releases the back handler. savedCards and loyalCards are mutable fields read by the
 * fakes, so a test sets them before it builds.
 */
package app.card.qr

import android.os.Looper
import api.fake
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.core.view.isVisible
import app.card5.BankCardEntity
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.data.model.CardType
import app.qr.binding.BankCardBinding
import app.qr.binding.NorviTecBinding
import app.qr.binding.QrScreenBinding
import app.qr.binding.RecyclerBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.math.BigDecimal
import java.time.Duration
import org.robolectric.Robolectric
import testsupport.awaitMain
import throttle.ClickThrottle
import uz.korzinka.go.R
import uz.korzinka.go.feature.qr.feature.main.view.createView
import app.config.CacheConfig
import app.root.api.QrMainDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import lottery.LotteryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The QR main as the QR screen opens it ([RouterFactory]): the QR screen's retried scan offers the
 * debit card choice, whose Humo/Uzcard button opens the bank card check over it; its panel's view
 * shows the saved bank card and the QR code of its token once the scan starts, and its card buttons
 * open the QR main's card choices in its overlay, which back closes.
 */
@RunWith(RobolectricTestRunner::class)
class RouterFactoryTest {

    /**
     * Handed to the component as its CacheConfig; the tests then call retryScan and startScan on
     * it directly to drive the scan.
     */
    private val input = QrMainInput()
    /**
     * Declared as var and read inside the fakes' answer lambdas at call time, so a test that
     * assigns it before building changes what the component gets.
     */
    private var savedCards = emptyList<BankCardEntity>()
    private var loyalCards = emptyList<NorviTecEntity>()

    private val deps = object : QrMainDeps {
        override val qrMainInput: CacheConfig = input
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = fake<banner.MessageBannerManager>()
        override val analyticsManager = fake<analytics3.AnalyticsManager>()
        override val analyticsPendingEventsManager = fake<analytics3.AnalyticsPendingEventsManager>()
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val activityLauncher = fake<app.launch.ActivityLauncher>()
        // The lambda answers clearLocal with savedCards, and validateState with the first card's
        // token, or null when savedCards is empty; for every other method name it returns null.
        override val syncRepository = fake<app.card4.SyncRepository> { name, _ ->
            when (name) {
                "clearLocal" -> savedCards
                "validateState" -> savedCards.firstOrNull()?.bankCardToken
                else -> null
            }
        }
        override val bankCardRestClient = fake<api.BankCardRestClient>()
        // Every getPhoneNumber call gets the same fixed number.
        override val phoneNumberSourceSupport = fake<support.PhoneNumberSourceSupport> { name, _ -> if (name == "getPhoneNumber") "998901234567" else null }
        override val cardReorderSupport = fake<support.CardReorderSupport>()
        // isVisible answers true, so balances are treated as shown.
        override val balanceVisibilitySupport = fake<support.BalanceVisibilitySupport> { name, _ -> if (name == "isVisible") true else null }
        override val brariRaEntityDao = fake<app.card4.BrariRaEntityDao>()
        override val selriRenRestClient = fake<api.SelriRenRestClient>()
        // clear answers the loyalty cards, which the list in the last test draws from.
        override val newsDao = fake<app.card4.NewsDao> { name, _ -> if (name == "clear") loyalCards else null }
        override val norviTecRestClient = fake<api.NorviTecRestClient>()
        // isEnabled answers false.
        override val lifecycle = fake<support.Lifecycle> { name, _ -> if (name == "isEnabled") false else null }
        override val bralaRoSupport = fake<support.TaxCashbackSupport> { name, _ -> if (name == "getPhoneNumber") "" else null }
    }

    @Test
    fun aRetriedScanOffersTheDebitCardsWhoseHumoButtonOpensTheBankCardCheck() {
        val main = RouterFactory(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as RouterScreen
        // Before any scan input, the primary slot holds NoneConfig.
        assertTrue(main.primaryState.value.active.instance is RouterScreen.ChildConfig.NoneConfig)

        input.retryScan()
        // Runs the work retryScan posted before the slot is read; the cast then fails unless the
        // choice child is showing.
        shadowOf(Looper.getMainLooper()).idle()
        val choice = main.primaryState.value.active.instance as RouterScreen.ChildConfig.AuthRibConfig

        (choice.rib as LotteryView).onSelect()
        shadowOf(Looper.getMainLooper()).idle()
        // The bank card check opens in the secondary slot while the primary slot keeps the choice,
        // so it sits over the choice.
        assertTrue(main.secondaryState.value.active.instance is RouterScreen.ChildConfigB.ProfileChild)
        assertTrue(main.primaryState.value.active.instance is RouterScreen.ChildConfig.AuthRibConfig)
    }

    @Test
    fun theStartedScanShowsTheSavedBankCardAndItsQrCodeOnThePanelWhoseBackReachesTheComponent() {
        // Set before the build, so the repository fake hands this card to the component.
        savedCards = listOf(BankCardEntity("8600123412345678", BigDecimal("1250.50"), "tok", null, CardType.UZCARD, isActive = true, isMain = true, title = "Salary"))
        val lifecycle = LifecycleRegistry().apply { resume() }
        val main = RouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as RouterScreen
        val cancels = mutableListOf<Unit>()
        // Delegates everything to main except onCancelClick, which it counts. Because the view is
        // bound to this wrapper, a click on the back button lands in the count.
        val shown = object : RouterScreen by main {
            override fun onCancelClick() { cancels += Unit }
        }
        val binding = panel(shown, lifecycle)
        // Before startScan the panel offers the card button and hides both the card and the QR
        // image.
        assertTrue(binding.primaryQrButton.isVisible && !binding.bankCardView.isVisible && !binding.imageView.isVisible)

        input.startScan()
        // awaitMain is given the condition that the QR image becomes visible, which happens once
        // the scan has started.
        awaitMain { binding.imageView.isVisible }
        assertTrue(binding.bankCardView.isVisible && !binding.primaryQrButton.isVisible)
        // The shown card's title view carries the saved card's title.
        assertEquals("Salary", binding.bankCardView.findViewById<TextView>(uikit.R.id.title).text.toString())
        assertNotNull(binding.imageView.drawable)
        assertTrue(binding.secondaryQrButton.isVisible)

        click(binding.backButton)
        assertEquals(1, cancels.size)
    }

    @Test
    fun thePanelsCardButtonsOpenThePaymentAndLoyalCardListsInItsOverlay() {
        savedCards = listOf(BankCardEntity("8600123412345678", BigDecimal("1250.50"), "tok", null, CardType.UZCARD, isActive = true, isMain = true, title = "Salary"))
        loyalCards = listOf(NorviTecEntity("8600000000000001", cardToken = "t1", isMain = false, qrCodeId = "q", state = AccountStatus.ACTIVE, title = "Loyal", xIdentifier = "7", yIdentifier = "1000", zIdentifier = "3"))
        val lifecycle = LifecycleRegistry().apply { resume() }
        val back = BackDispatcher()
        // Passing the test's own BackDispatcher as backHandler lets the test press back and read
        // isEnabled.
        val main = RouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle, backHandler = back)) as RouterScreen
        val binding = panel(main, lifecycle)
        // The overlay's container is the view with id android.R.id.widget_frame inside
        // routerOverlay; shownRow reads its first child.
        val overlay = binding.routerOverlay.findViewById<ViewGroup>(android.R.id.widget_frame)

        // The primary card button must switch the primary slot to ThirdRibConfig, whose list shows
        // the saved bank card.
        click(binding.primaryQrButton)
        awaitMain { main.primaryState.value.active.instance is RouterScreen.ChildConfig.ThirdRibConfig }
        assertEquals("Salary", BankCardBinding.bind(shownRow(overlay)).cardView.findViewById<TextView>(uikit.R.id.title).text.toString())

        // The secondary card button replaces the bank card list with FourthRibConfig, whose list
        // shows the loyalty card.
        click(binding.secondaryQrButton)
        awaitMain { main.primaryState.value.active.instance is RouterScreen.ChildConfig.FourthRibConfig }
        assertEquals("Loyal", NorviTecBinding.bind(shownRow(overlay)).cardView.findViewById<TextView>(uikit.R.id.title).text.toString())

        // Back closes the overlay; with none shown, back is no longer the panel's.
        assertTrue(back.back())
        awaitMain { main.primaryState.value.active.instance is RouterScreen.ChildConfig.NoneConfig }
        assertTrue(!back.isEnabled)
    }

    /** The one row of the card list the overlay shows, once it has it (laid out at the overlay's size). */
    private fun shownRow(overlay: ViewGroup): View {
        // runCatching turns every failure into false, such as a missing first child, a failed bind
        // or a null adapter hit by !!, so the wait goes on until the adapter holds exactly one
        // item.
        awaitMain { runCatching { RecyclerBinding.bind(overlay.getChildAt(0)).recyclerView.adapter!!.itemCount == 1 }.getOrDefault(false) }
        val list = overlay.getChildAt(0)
        assertTrue(list.isAttachedToWindow)
        // Measures the list at exactly 1080 by 1920 and lays it out, so the RecyclerView creates
        // its row views; without a layout pass it has no children and single() throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // single() throws unless the list has created exactly one row.
        return RecyclerBinding.bind(list).recyclerView.children.single()
    }

    private fun panel(rib: RouterScreen, lifecycle: LifecycleRegistry): QrScreenBinding {
        // A set-up activity gives the panel a window, which the isAttachedToWindow check in
        // shownRow requires.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The parent's context is wrapped in R.style.AppTheme, so the panel's views inflate under
        // the app theme.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        // createView builds the panel for the component under the given lifecycle, and the view is
        // added to parent before binding.
        return QrScreenBinding.bind(DefaultViewContext(parent, lifecycle).createView(rib).also(parent::addView))
    }

    private fun click(view: View) {
        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other test classes' clicks included
        // Moves the main looper clock forward one second and runs pending work. No idle follows
        // the click, so tests that need its effects wait for them with awaitMain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }
}
