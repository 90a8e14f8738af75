/*
 * Builds the add-bank-card check through ScreenBuilder and drives it both by its two view buttons
 * and by onStart. The card repository is a dynamic proxy that answers only clearLocal, returning
 * as many entries as bankCards holds at the moment of the call, so a test can change the count
 * between actions. Each action is followed by draining the main looper and reading the newest
 * output from the connector state.
 */
package feature.screen

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.cardbuttons.addCardButtons
import app.qr.binding.ButtonsRowBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import org.robolectric.Robolectric
import uz.korzinka.go.R
import app.cache.Connectable
import app.card4.SyncRepository
import app.cardtype.CardType
import bankcard2.BankCardDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home's add-bank-card check (secondary overlay), built by its builder through its own graph;
 * its view's two buttons ([addCardButtons]) start and stop it.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenBuilderTest {

    private var bankCards = 0

    private val deps = object : BankCardDependencies {
        override val storeFactory = DefaultStoreFactory()
        // Any other method fails check with the method's name as the message, which shows which
        // repository call was made.
        override val bankCardEntityDao = SyncRepository::class.java.cast(
            Proxy.newProxyInstance(SyncRepository::class.java.classLoader, arrayOf(SyncRepository::class.java)) { _, m, _ ->
                check(m.name == "clearLocal") { m.name }
                List(bankCards) { "card" }
            },
        )
    }

    private fun build(): ScreenContract {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        return ScreenBuilder(deps).buildWithoutData(context) as ScreenContract
    }

    private fun ScreenContract.told(action: ScreenContract.() -> Unit): Any? {
        action()
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { (this@told as Connectable).connectorState.flow().first() }
    }

    @Test
    fun theCheckTellsTheHomeWhetherACardMayBeAdded() {
        val screen = build()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Wraps the activity in the app theme before the buttons are inflated into the frame.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val lifecycle = LifecycleRegistry().apply { resume() }
        val buttons = ButtonsRowBinding.bind(DefaultViewContext(parent, lifecycle).addCardButtons(screen))
        fun tap(button: View) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).also { button.performClick() }
        // The first button yields DismissEvent and the second yields ConfirmEvent.
        assertSame(ScreenContract.ScreenEvent.DismissEvent, screen.told { tap(buttons.firstButton) })
        assertSame(ScreenContract.ScreenEvent.ConfirmEvent, screen.told { tap(buttons.secondButton) })

        // Set before onStart, so clearLocal returns ten entries during the check, which then
        // answers TypeSelectedEvent with BANK.
        bankCards = 10
        val limit = screen.told { onStart() } as ScreenContract.ScreenEvent.TypeSelectedEvent
        assertEquals(CardType.BANK, limit.type)
    }
}
