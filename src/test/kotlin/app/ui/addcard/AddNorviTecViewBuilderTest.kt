/*
 * Runs the add-card input screen in a real view tree and checks what it hands up. The test first
 * signs in under another number and fetches that number's only loyalty card. It then signs back in
 * as the number the deps report as the device's own. Next it builds the screen, collects its
 * connector output, creates and attaches the view, types the other number and that card into the
 * two fields and clicks submit. The single output must carry both values, formatted.
 */
package app.ui.addcard

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.loyalty.addcard.AddNorviTecInputProducer
import app.loyalty.addcard.CardAddBuilder
import app.loyalty.addcard.CardAddRib
import app.selriren.component.AddNorviTecDataInputDeps
import banner.MessageBannerManager
import bindings.RouterLayoutBinding
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.CardReorderSupport
import support.PhoneNumberSourceSupport
import testsupport.awaitMain
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.input.TextInput

/**
 * The add-card flow's input page in its view: the phone and the card typed into its fields go to
 * the screen, its continue button turns on once both are whole, and a card on another number is
 * handed up to be confirmed by code.
 */
@RunWith(RobolectricTestRunner::class)
class AddNorviTecViewBuilderTest {

    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    /**
     * Most members are inert fakes; newsDao, the rest client and the phone source are the ones
     * whose behaviour the test relies on.
     */
    private val deps = object : AddNorviTecDataInputDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val activityLauncher: ActivityLauncher = fake()
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val analyticsPendingEventsManager: AnalyticsPendingEventsManager = fake()
        override val cardReorderSupport: CardReorderSupport = fake()
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        // No card is stored on the device yet.
        override val newsDao: NewsDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, _ ->
            if (method.name == "clear") emptyList<Any>() else null
        } as NewsDao
        override val norviTecRestClient: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
        override val messageBannerManager: MessageBannerManager = fake()
        override val phoneNumberSourceSupport: PhoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val addNorviTecInputProducer = AddNorviTecInputProducer()
    }

    /**
     * Inserts one character at a time at the cursor, so any text watcher on the field runs once
     * per character, as it would for typing.
     */
    private fun TextInput.typeChars(chars: String) {
        val edit = findViewById<EditText>(android.R.id.edit)
        edit.setSelection(edit.text.length)
        // coerceAtLeast(0) keeps a selection end of -1, when the field has no cursor, from
        // becoming an invalid insert index.
        chars.forEach { edit.text.insert(edit.selectionEnd.coerceAtLeast(0), it.toString()) }
    }

    @Test
    fun theTypedPhoneAndCardAreSentAndACardOnAnotherNumberIsHandedUp() {
        standIn.signIn("998907654321")
        // The cast throws if the profile request fails, and single() throws unless that profile
        // has exactly one loyalty card.
        val otherCard = runBlocking { (deps.norviTecRestClient.getProfile() as result.Result.Success).value.data.loyalCards.single().codeCard }
        // Switching back means the card belongs to a number other than the one the phone source
        // reports.
        standIn.signIn("998901234567")
        val lifecycle = LifecycleRegistry().apply { resume() }
        val screen = CardAddBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as CardAddRib
        val outputs = mutableListOf<Any?>()
        // The Unconfined dispatcher starts collecting at once on this thread, so no later output
        // is missed.
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The parent is attached to the activity so the view built below sits in a real window.
        activity.setContentView(parent)
        val view = AddNorviTecViewBuilder.createView(DefaultViewContext(parent, lifecycle), screen)
        parent.addView(view)
        val binding = RouterLayoutBinding.bind(view)
        // Returns after a single round, only flushing the work queued by building the view.
        awaitMain { true }
        // With both fields empty, the button starts disabled.
        assertFalse(binding.submitButton.isEnabled)

        // Clears any text the field starts with before typing into it.
        binding.codeInput.text = ""
        // The field bound as codeInput takes the phone digits, and phoneInput takes the card
        // number.
        binding.codeInput.typeChars("907654321")
        binding.phoneInput.typeChars(otherCard)
        awaitMain { binding.submitButton.isEnabled }
        binding.submitButton.performClick()

        awaitMain { outputs.isNotEmpty() }
        val output = outputs.single() as CardAddRib.CardAddState.PhoneAndCardState
        // The nine typed digits come out with the country prefix and grouping added.
        assertEquals("+998 90 765-43-21", output.phoneNumber)
        // Only the digits are compared, since the output card number may carry separators.
        assertEquals(otherCard, output.cardNumber.filter(Char::isDigit))
    }
}
