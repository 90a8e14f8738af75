/*
 * Builds the bank card settings with DorroZaBuilder over DorroZaDeps made of small anonymous
 * objects and reflective proxies, then checks state and overlay navigation. The card repository
 * proxy serves one UZCARD card, looked up by its PAN. The other dependencies return null, fixed
 * text or nothing. The first test drives the component only through its methods: build, drain the
 * main looper, read the state, then open and close the block and delete dialogs. The second test
 * attaches the BankCardBinder view in a themed frame inside a Robolectric activity and drives it
 * by clicks. Those clicks must be spaced by clickable(), because ClickThrottle keeps its last
 * click time in shared static state.
 */
package app.cardsettings

import analytics3.AnalyticsManager
import android.os.Looper
import api.BankCardRestClient
import app.bankcard.settings2.DorroZaDeps
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.cardinput2.CardInput
import app.cardlink.CardLinkView
import app.data.model.CardType
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dorroza.DorroZaState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BalanceVisibilitySupport
import support.CardReorderSupport
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.databinding.RibbonBinding
import bankcard.ui2.BankCardBinder
import bankcard.ui2.BankCardSettingsBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import org.robolectric.Robolectric
import strings.OtpStrings
import throttle.ClickThrottle
import uz.korzinka.go.R

/**
 * The bank card settings, built by their builder over their Dagger graph: the card is loaded from
 * the device, and the block and delete dialogs open in the settings' own overlay; their view
 * (`bankcard.ui2.BankCardBinder`) shows the card and opens those dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class DorroZaBuilderTest {

    /**
     * The PAN is both what the test passes to the builder and the key fetchRecord compares its
     * first argument with, so the two must stay equal for the card to load.
     */
    private val card = BankCardEntity(
        bankCardPanNumber = "8600111122223333", bankCardToken = "token-1", cardType = CardType.UZCARD,
        isActive = true, isMain = false, title = "Salary",
    )

    /**
     * Every interface call goes to answer with the method name and the raw argument array, which
     * is null for no-argument methods. The function is inline with reified T so that T::class.java
     * is available at runtime.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val deps = object : DorroZaDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val balanceVisibilitySupport = object : BalanceVisibilitySupport {
            override fun setBalanceVisible(visible: Boolean) = Unit
            override fun isVisible() = true
        }
        // The device keeps this one card.
        override val bankCardDao: SyncRepository = proxy { name, args ->
            when (name) {
                "fetchRecord" -> card.takeIf { args!![0] == card.bankCardPanNumber }
                "clearLocal" -> listOf(card)
                else -> null
            }
        }
        // Every call on this client returns null, so nothing in these tests depends on a server
        // answer.
        override val bankCardRestClient: BankCardRestClient = proxy { _, _ -> null }
        // Real coroutine dispatchers: work on IO and Default runs on background threads, and
        // results posted to Main run only when the test drains the main looper.
        override val dispatcherProvider = object : DispatcherProvider {
            override val main = Dispatchers.Main
            override val io = Dispatchers.IO
            override val default = Dispatchers.Default
        }
        override val messageBannerManager = object : MessageBannerManager { override fun show(result: BannerResult) = Unit }
        override val resourceManager = object : ResourceManager {
            // Both string lookups return "text " followed by the resource id, so any text from
            // resources differs from the card's title and number that the tests assert.
            override fun getString(resId: Int) = "text $resId"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "text $resId"
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
        override val analyticsManager: AnalyticsManager = proxy { _, _ -> null }
        override val cardReorderSupport: CardReorderSupport = proxy { _, _ -> null }
    }

    /**
     * Five rounds of draining the main looper, with 10 ms sleeps between them, give background
     * work time to post its results back to the main thread. That is roughly 50 ms in total, with
     * no check that the work has finished.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun theCardIsLoadedAndTheBlockAndDeleteDialogsOpenAndCloseInTheOverlay() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // CardNumberHolder carries the PAN that fetchRecord matches. Any other number would make
        // the lookup return null and leave the card unloaded.
        val settings = DorroZaBuilder(deps).build(context, CardNumberHolder(card.bankCardPanNumber)) as DorroZaView
        idle()
        val loaded = settings.getState().state as DorroZaState
        assertEquals("Salary", loaded.card?.title)
        // The expected display of 8600111122223333 keeps the first six digits (860011) and the
        // last four (3333), masks the six between, and groups by four.
        assertEquals("8600 11•• •••• 3333", loaded.card?.cardNumber)
        // Before any dialog is opened, the overlay's active child is NoChild.
        assertTrue(settings.getOverlay().value.active.instance is DorroZaView.ChildWrapper.NoChild)

        // Each overlay change is followed by idle() so that navigation has run before the active
        // child is read and cast.
        settings.onBlockCard()
        idle()
        // The cast fails the test if the block request put anything else in the overlay. Going
        // back through the dialog's own CardLinkView is what closes it.
        val block = settings.getOverlay().value.active.instance as DorroZaView.ChildWrapper.BlockCardChild
        (block.rib as CardLinkView).onBackClicked()
        idle()
        assertTrue(settings.getOverlay().value.active.instance is DorroZaView.ChildWrapper.NoChild)

        settings.onDeleteCard()
        idle()
        // As with the block dialog: the cast checks the child type, and CardInput.onBack must
        // return the overlay to NoChild.
        val delete = settings.getOverlay().value.active.instance as DorroZaView.ChildWrapper.DeleteCardChild
        (delete.rib as CardInput).onBack()
        idle()
        assertTrue(settings.getOverlay().value.active.instance is DorroZaView.ChildWrapper.NoChild)
    }

    /**
     * Collects the text of every TextView, depth first in child order, including editable fields
     * since they are TextViews. A view that is neither a TextView nor a group adds nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Lets the shared click throttle's window pass (the clock starts near zero). */
    private fun clickable() {
        // lastClickTime is static, so a click from an earlier test could otherwise make the
        // throttle drop the next click here. Advancing the clock by one second then clears the
        // window.
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theViewShowsTheCardTakesItsTitleAndItsDeleteButtonOpensTheDeleteDialog() {
        // One lifecycle backs both the component context and the view context, so the view follows
        // the component's lifecycle.
        val lifecycle = LifecycleRegistry().apply { resume() }
        val settings = DorroZaBuilder(deps).build(DefaultComponentContext(lifecycle), CardNumberHolder(card.bankCardPanNumber)) as DorroZaView
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The app theme wrapper lets the inflated layout resolve the theme attributes it uses.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = BankCardBinder.createView(DefaultViewContext(parent, lifecycle), settings)
        parent.addView(view)
        idle()
        // Binding the already created view gives typed access to its children without inflating
        // again.
        val binding = BankCardSettingsBinding.bind(view)

        // The message shows every text found, so a failure reports what the view did display.
        assertTrue(view.texts().toString(), "Salary" in view.texts())
        assertEquals("Salary", binding.input.text.toString())
        // The title check follows with no idle(), so editing the input must update the component's
        // title synchronously.
        binding.input.text = "Travel"
        assertEquals("Travel", (settings.getState().state as DorroZaState).title)

        clickable()
        // The card is the only one the repository's clearLocal returns, so the delete dialog is
        // expected to show the last-card message.
        binding.deleteButton.performClick()
        idle()
        // The dialog's root is reached as the parent of its ribbon_message view, then bound with
        // RibbonBinding.
        val dialog = RibbonBinding.bind(view.findViewById<View>(R.id.ribbon_message).parent as View)
        // The device holds no other card.
        assertEquals(activity.getString(OtpStrings.deleteLastCardMessage), dialog.messageText.text.toString())

        clickable()
        // Cancelling must close the dialog, leaving the overlay's active child as NoChild.
        dialog.cancelButton.performClick()
        idle()
        assertTrue(settings.getOverlay().value.active.instance is DorroZaView.ChildWrapper.NoChild)
    }
}
