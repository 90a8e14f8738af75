/*
 * Builds the bank card list through ScreenBuilder with a Dependencies object whose SyncRepository
 * offers two stored cards, then inflates its view with inflateBrireVik inside a real activity. The
 * chosen card passed in through StoreHolder is the second one, so only its row may show the icon.
 * A click on the first row must reach the collected connectorState flow as a single Selected event
 * carrying that row's card number.
 */
package app.pages

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.core.view.isVisible
import app.qr.binding.BankCardBinding
import app.qr.binding.RecyclerBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import org.robolectric.Robolectric
import Qx.inflateBrireVik
import uz.korzinka.go.R
import api.fake
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.data.model.CardType
import app.model7.BankCardItem
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BalanceVisibilitySupport
import veldano.select.Dependencies

/**
 * The payment card list as the QR main opens it ([ScreenBuilder]), shown by its view
 * ([inflateBrireVik]): it lists the stored bank cards with the one paid with marked, and a tapped
 * card goes to the parent.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenBuilderTest {

    /**
     * Builds an active, non-main HUMO entity whose token is token- followed by the pan; the chosen
     * item below uses the same token form, so it matches the second entity.
     */
    private fun entity(pan: String) = BankCardEntity(
        bankCardPanNumber = pan, bankCardToken = "token-$pan", cardType = CardType.HUMO,
        isActive = true, isMain = false, title = "Card $pan",
    )

    @Test
    fun theStoredCardsAreListedWithTheChosenOneAndAPressedCardGoesUp() {
        val deps = object : Dependencies {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
            // clearLocal answers with the two cards, first 9860111122223333 and then
            // 9860444455556666; every other call gives null.
            override val syncRepository = fake<SyncRepository> { name, _ ->
                if (name == "clearLocal") listOf(entity("9860111122223333"), entity("9860444455556666")) else null
            }
            override val balanceVisibilitySupport = fake<BalanceVisibilitySupport> { name, _ -> if (name == "isVisible") true else null }
            // main stays the real main dispatcher, so main-thread work runs only when the looper
            // is idled; io and default run unconfined in place.
            override val dispatcherProvider = object : DispatcherProvider {
                override val main = Dispatchers.Main
                override val io = Dispatchers.Unconfined
                override val default = Dispatchers.Unconfined
            }
        }
        // The chosen item carries the second card's pan and token.
        val chosen = BankCardItem(null, true, null, "9860444455556666", true, false, "", "", "token-9860444455556666", "", CardType.HUMO)
        val lifecycle = LifecycleRegistry().apply { resume() }
        val screen = ScreenBuilder(deps).build(DefaultComponentContext(lifecycle), StoreHolder(chosen)) as Screen
        val events = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { events += it } }
        // Runs the queued main-thread work so the cards are loaded before the view is made.
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        // The view is added as the first child of parent, which the row lookup below depends on.
        parent.addView(DefaultViewContext(parent, lifecycle).inflateBrireVik(screen))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = RecyclerBinding.bind(parent.getChildAt(0)).recyclerView.children.map(BankCardBinding::bind).toList()
        // Rows follow the stored order, so the expected icons are hidden for the first row and
        // shown for the chosen second row.
        assertEquals(listOf(false, true), rows.map { it.iconView.isVisible })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The click goes to the card_layout view inside the first row's card view.
        rows[0].cardView.findViewById<View>(uikit.R.id.card_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one event arrives, and it carries the first row's card number.
        assertEquals("9860111122223333", ((events.single() as Screen.Event.Selected).value as BankCardItem).cardNumber)
    }
}
