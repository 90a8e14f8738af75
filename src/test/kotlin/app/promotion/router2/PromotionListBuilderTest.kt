/*
 * Builds the settings menu through PromotionListBuilder.buildWithoutData, with hand-written deps
 * over a signed-in StandIn server, and drives it through its named calls. The deps record what
 * they are asked to do in calls: a saved locale, a cleared pin, a logout and analytics event
 * names. The paper receipt switch is held in paperReceipts, so the Lifecycle dep reads back
 * whatever the menu set. Three outputs are watched: voucherState for dialogs (LocaleRoute,
 * PaymentRoute, AttachedRibRoute, or Detached when none is open), promotionsState for pages such
 * as WebPageRoute, and connectorState, whose last replayed value is the menu's latest output.
 * runUntil drives the main looper until a condition holds.
 */
package app.promotion.router2

import analytics3.AnalyticsManager
import android.os.Looper
import api.AuthRestClient
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.SyncRepository
import app.promotion.di.PromotionListDeps
import biometrics.BiometricsResult
import biometrics.BiometricsSupport
import catalog.CatalogRequestSupport
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.SharedFlow
import language.LanguageSelectionStorageSupport
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import org.junit.After
import org.robolectric.Robolectric
import settings.createSettingsView
import uz.korzinka.go.R
import viewbinding.SettingsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.Preferences
import rest.LoyalCardRestClient
import support.Lifecycle
import support.LogoutSupport
import support.Navigator
import support.TaxCashbackSupport
import java.util.Locale

/** The settings main menu, built by [PromotionListBuilder] with its graph. */
@RunWith(RobolectricTestRunner::class)
class PromotionListBuilderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    private val calls = mutableListOf<String>()
    /**
     * Backs the Lifecycle dep's isEnabled and setEnabled and starts on, so a change the menu makes
     * is visible here.
     */
    private var paperReceipts = true

    @After
    fun stop() = standIn.stop()

    /**
     * Only save(locale) is overridden, and it records the language code, so setting Locale("uz")
     * adds "locale uz".
     */
    private class Prefs(val calls: MutableList<String>) : Preferences, LanguageSelectionStorageSupport {
        override fun save(locale: Locale) { calls += "locale ${locale.language}" }
    }

    private class Nav : Navigator, CatalogRequestSupport {
        override fun clear() {}
    }

    /**
     * The two getters return new objects on each call, while the val members are created once
     * along with the deps object.
     */
    private val deps = object : PromotionListDeps {
        override fun getPreferences(): Preferences = Prefs(calls)
        override fun getNavigator(): Navigator = Nav()
        override val storeFactory = DefaultStoreFactory()
        // resolve answers an empty flow, and every other launcher call answers null.
        override val activityLauncher = fake<app.launch.ActivityLauncher> { name, _ -> if (name == "resolve") kotlinx.coroutines.flow.emptyFlow<Any>() else null }
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { calls += event.name }
        }
        // validateState answers the string "card", and other calls answer null.
        override val syncRepository = fake<SyncRepository> { name, _ -> if (name == "validateState") "card" else null }
        // Biometrics is enabled and available and a pin exists; clearing the pin is recorded in
        // calls.
        override val biometricsSupport = object : BiometricsSupport {
            override fun isBiometricEnabled() = true
            override fun isBiometricAvailable() = true
            override suspend fun runLogin(): BiometricsResult = BiometricsResult.BiometricsCancelled
            override suspend fun clearPin() { calls += "pin cleared" }
            override fun hasPin() = true
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val loyalCardRestClient: LoyalCardRestClient = standIn.retrofit.create(LoyalCardRestClient::class.java)
        override val messageBannerManager = fake<banner.MessageBannerManager>()
        override val lifecycle = object : Lifecycle {
            override fun isEnabled() = paperReceipts
            override fun disable() {}
            override fun setEnabled(isEnabled: Boolean) { paperReceipts = isEnabled }
            override fun canUsePaperReceipt() = true
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val taxCashbackSupport = object : TaxCashbackSupport {
            override fun getPhoneNumber() = "998907654321"
            override fun setPhoneNumber(phoneNumber: String) {}
            override fun clear() {}
        }
        override val authRestClient: AuthRestClient = standIn.retrofit.create(AuthRestClient::class.java)
        override val logoutSupport = object : LogoutSupport {
            override fun logout() { calls += "logged out" }
        }
    }

    /**
     * Built on a resumed lifecycle as a field, and JUnit creates a new test instance for each
     * test, so every test starts from a fresh menu.
     */
    private val menu = PromotionListBuilder(deps)
        .buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as PromotionListView

    /**
     * Instance of the active dialog child, which is Detached when no dialog is open.
     */
    private fun overlay() = menu.voucherState.value.active.instance

    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (menu.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    private fun runUntil(done: () -> Boolean) {
        // Up to 300 rounds of idling the main looper and sleeping 10 ms, about 3 s in all; on
        // timeout it returns without error, and the assertion that follows decides.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theMenuShowsItsSettingsAndOpensWhatItsRowsName() {
        // cashbackAvailable turning true is taken as the sign that the menu's initial load has
        // finished.
        runUntil { menu.state.value.cashbackAvailable }
        val state = menu.state.value
        assertTrue(state.isBiometricsEnabled)
        assertTrue(state.paperReceiptEnabled)
        assertFalse(state.toCashbackState().hasError)
        assertTrue(overlay() is PromotionListView.Route.Detached)

        // setRefreshing(false) switches biometrics off here, which clears the pin.
        menu.setRefreshing(false)
        runUntil { !menu.state.value.isBiometricsEnabled }
        assertFalse(menu.state.value.isBiometricsEnabled)
        assertTrue("pin cleared" in calls)

        // showEmpty opens the language dialog; choosing a locale saves it and closes the dialog.
        menu.showEmpty()
        runUntil { overlay() is PromotionListView.Route.LocaleRoute }
        (overlay() as PromotionListView.Route.LocaleRoute).interactor.setLocale(Locale("uz"))
        runUntil { overlay() is PromotionListView.Route.Detached }
        assertTrue(overlay() is PromotionListView.Route.Detached)
        assertTrue("locale uz" in calls)

        // showLoading hands Open up as the first output.
        menu.showLoading()
        runUntil { output() != null }
        assertSame(PromotionListView.LoRoute.Open, output())

        // dismissDialog then hands up a Toggle with visible set to true.
        menu.dismissDialog()
        runUntil { output() is PromotionListView.LoRoute.Toggle }
        assertTrue((output() as PromotionListView.LoRoute.Toggle).visible)
    }

    @Test
    fun theMenuViewShowsItsRowsAndATapOnARowOpensItsChild() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The menu's layout is inflated under the app theme.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createSettingsView(menu)
        runUntil { menu.state.value.cashbackAvailable }
        // Advancing the looper by a second lets delayed posts run, so the switches show the loaded
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val binding = SettingsBinding.bind(view)
        assertTrue(binding.biometricSwitch.isChecked)
        assertTrue(binding.velveVelSwitch.isChecked)

        binding.languageSelect.performClick()
        runUntil { overlay() is PromotionListView.Route.LocaleRoute }

        assertTrue(overlay() is PromotionListView.Route.LocaleRoute)
    }

    @Test
    fun refusingPaperReceiptsAsksFirstAndTheServerTakesIt() {
        // showContent asks for confirmation first; only confirm() turns paper receipts off through
        // the Lifecycle dep and tracks paper_receipt_changed.
        menu.showContent()
        runUntil { overlay() is PromotionListView.Route.PaymentRoute }
        (overlay() as PromotionListView.Route.PaymentRoute).interactor.confirm()
        runUntil { !menu.state.value.paperReceiptEnabled }

        assertFalse(menu.state.value.paperReceiptEnabled)
        assertFalse(paperReceipts)
        assertTrue(overlay() is PromotionListView.Route.Detached)
        assertTrue("paper_receipt_changed" in calls)
    }

    @Test
    fun aTagInTheRefusalOpensItsPageOverTheMenu() {
        // The tag in the refusal dialog opens a WebPageRoute on promotionsState, the menu's page
        // stack, not on the dialog stack.
        menu.showContent()
        runUntil { overlay() is PromotionListView.Route.PaymentRoute }
        (overlay() as PromotionListView.Route.PaymentRoute).interactor.selectTag("public-offer")
        runUntil { menu.promotionsState.value.active.instance is PromotionListView.PromotionListRoute.WebPageRoute }

        assertTrue(menu.promotionsState.value.active.instance is PromotionListView.PromotionListRoute.WebPageRoute)
    }

    @Test
    fun removingTheAccountEndsTheSessionAndClosesTheDialog() {
        // showError opens the account removal dialog; onApply removes the account on the server,
        // logs out exactly once and closes the dialog.
        menu.showError()
        runUntil { overlay() is PromotionListView.Route.AttachedRibRoute }
        (overlay() as PromotionListView.Route.AttachedRibRoute).interactor.onApply()
        runUntil { overlay() is PromotionListView.Route.Detached }

        assertTrue(overlay() is PromotionListView.Route.Detached)
        assertEquals(listOf("logged out"), calls.filter { it == "logged out" })
        // The server side of the removal is checked through the StandIn backend's log.
        assertTrue(standIn.backend.log().any { it.contains("Account removed 998901234567") })
    }
}
