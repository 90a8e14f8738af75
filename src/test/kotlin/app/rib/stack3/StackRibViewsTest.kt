/*
 * Builds the loyalty card settings component with NorviTecBuilder over a CoreDependencies object
 * and renders it through DefaultViewContext into a themed FrameLayout inside a Robolectric
 * activity. The tests then check which child's view is on screen after menu actions. Setup happens
 * in field initializers in a fixed order: the StandIn is signed in and a card row is inserted into
 * the Room database before the builder runs, so the settings open on a card that exists. The same
 * resumed lifecycle drives both the component and its view, and awaitMain polls the main thread
 * until an expected view id appears.
 */
package app.rib.stack3

import analytics3.AnalyticsManager
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card5.NorviTecEntity
import app.component7.CoreDependencies
import app.data.model.AccountStatus
import app.di5.DatabaseModule
import app.stack7.SettingsView
import app.weldevan.CardNumber
import app.weldevan.NorviTecBuilder
import app.weldevan.NorviTecComponent
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import database.Database
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import secondary.SecondaryViewIds
import smsretriever.Clock2
import support.BalanceVisibilitySupport
import support.CardReorderSupport
import support.SendOtpSourceSupport
import testsupport.ShadowSupportOpenHelperFactory
import testsupport.awaitMain
import topup.PaymentScreen
import uz.korzinka.go.R

/** The loyalty card settings' stack view over the settings [NorviTecBuilder] builds: it shows the active child's view. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class], instrumentedPackages = ["database"])
class StackRibViewsTest {

    private val standIn = StandIn()
    private val phone = "998901234567"
    private val number = "8600123412341234"
    private val database = Database.create(RuntimeEnvironment.getApplication(), "device-uuid")
    private val cards = DatabaseModule.provideNorviTecDao(database)

    /**
     * Members are matched by the type each getter returns, not by its name: getAuthStore hands
     * over the card DAO, getAnalytics the dispatchers, and getSettings the NorviTecRestClient.
     */
    private val deps = object : CoreDependencies {
        override fun getAuthStore() = cards
        override fun getRepository() = fake<CardReorderSupport>()
        override fun router() = fake<BalanceVisibilitySupport>()
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getNetwork() = fake<MessageBannerManager>()
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
        // The lambda answers true for a member named isExpired and null for any other.
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override fun getSettings(): NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
    }

    @After
    fun stop() {
        // Runs after each test; close() is reached through the RoomDatabase cast.
        standIn.stop()
        (database as androidx.room.RoomDatabase).close()
    }

    /**
     * Declared above settings and view because property initializers run top to bottom. Placed
     * below them, it would still be null when they use it.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    /**
     * runBlocking makes the card row exist before build() runs, and the row's pan equals the
     * CardNumber passed to build.
     */
    private val settings: NorviTecComponent = run {
        standIn.signIn(phone)
        runBlocking {
            cards.insert(NorviTecEntity(cardPanNumber = number, cardToken = "card-token-1", isMain = true, qrCodeId = "qr",
                state = AccountStatus.ACTIVE, title = "Family", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z"))
        }
        NorviTecBuilder(deps).build(DefaultComponentContext(lifecycle), CardNumber(number)) as NorviTecComponent
    }

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The parent becomes the activity's content view, so it is attached to a window.
     */
    private val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)).also { activity.setContentView(it) }
    /**
     * The view is added into parent, and shown() searches only inside this view.
     */
    private val view = DefaultViewContext(parent, lifecycle).createView(settings).also(parent::addView)

    private fun shown(id: Int): View? = view.findViewById(id)

    /**
     * Each read takes the current stack, so it follows navigation. The cast fails unless the
     * active child's component is a SettingsView.
     */
    private val menu get() = settings.state.value.active.instance.component as SettingsView

    @Test
    fun theMenuGivesWayToThePhoneChangeInput() {
        // The title view marks the menu as shown.
        assertNotNull(shown(R.id.card_settings_title))

        // onDeleteClick leads to the phone change input, whose label carries
        // SecondaryViewIds.labelId.
        menu.onDeleteClick()
        awaitMain(stepMs = 10) { shown(SecondaryViewIds.labelId) != null }

        // Once the new child is active the menu's view is gone, so the stack view holds only the
        // active child's view.
        assertNull(shown(R.id.card_settings_title))
    }

    @Test
    fun blockingTheCardShowsTheCodeScreen() {
        // onDismiss opens an overlay stack, reached through overlayState, instead of changing the
        // main stack.
        menu.onDismiss()
        @Suppress("UNCHECKED_CAST")
        val overlay = menu.overlayState as com.arkivanov.decompose.value.Value<com.arkivanov.decompose.router.stack.ChildStack<*, SettingsView.Child>>
        // The overlay's active child must be a PaymentScreen before it can be confirmed.
        awaitMain(stepMs = 10) { overlay.value.active.instance.rib is PaymentScreen }
        (overlay.value.active.instance.rib as PaymentScreen).onConfirm()
        // Confirming leads to the code screen, found by R.id.otpView, and the menu's title is
        // gone.
        awaitMain(stepMs = 10) { shown(R.id.otpView) != null }

        assertNull(shown(R.id.card_settings_title))
    }
}
