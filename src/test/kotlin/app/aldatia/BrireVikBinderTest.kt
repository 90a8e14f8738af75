/*
 * Builds the card limit sheet for a card type and binds its view on a resumed lifecycle. open
 * returns the component and the view binding. The first test collects the component's outputs and
 * taps the button. The second checks the strings chosen for the store card type.
 */
package app.aldatia

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.aldatia.view.BrireVikBinder
import app.cardlimit.view.CardLimitBinding
import app.cardtype.CardType
import java.time.Duration
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loyal.card.deps.CardLimitDeps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recovery2.CardLimitComponent
import recovery2.DraveRioBuilder
import recovery2.DraveRioInput
import throttle.ClickThrottle
import uz.korzinka.go.R

/**
 * The card limit sheet ([DraveRioBuilder]) in its view ([BrireVikBinder]): the card type picks the
 * title and description, the button's tap goes up as the sheet's answer.
 */
@RunWith(RobolectricTestRunner::class)
class BrireVikBinderTest {

    /**
     * Both sheets opened in a test share this one resumed lifecycle.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    private fun open(type: CardType): Pair<CardLimitComponent, CardLimitBinding> {
        val deps = object : CardLimitDeps {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
        }
        // The builder's result is cast to CardLimitComponent to reach connectorState.
        val sheet = DraveRioBuilder(deps).build(DefaultComponentContext(lifecycle), DraveRioInput(type)) as CardLimitComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // createView binds the sheet's state and taps to a view inflated under the themed parent.
        val view = BrireVikBinder.createView(DefaultViewContext(parent, lifecycle), sheet)
        // Past the click throttle's 500 ms from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        return sheet to CardLimitBinding.bind(view)
    }

    @Test
    fun theConfirmButtonSendsTheSheetsAnswerUp() {
        val (sheet, binding) = open(CardType.LOYAL)
        val outputs = mutableListOf<Any?>()
        // The collector starts after open, so any output before the tap would also be counted and
        // make single() fail.
        CoroutineScope(Dispatchers.Unconfined).launch { sheet.connectorState.flow().collect { outputs += it } }
        val context = binding.root.context

        // LOYAL takes the loyal title and the shared card limit description.
        assertEquals(context.getString(R.string.loyal_card_limit_title), binding.titleText.text)
        assertEquals(context.getString(R.string.card_limit_description), binding.descriptionText.text)
        binding.confirmButton.performClick()
        // The tap's work is run on the main looper before the output is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Loading is an object, so assertSame checks it, and single() checks that the tap sent
        // exactly one output.
        assertSame(CardLimitComponent.State.Loading, outputs.single())
    }

    @Test
    fun aStoreCardHasItsOwnTitleAndDescription() {
        // SELRIREN takes both its own title and its own description.
        val (_, binding) = open(CardType.SELRIREN)
        val context = binding.root.context

        assertEquals(context.getString(R.string.selriren_store_card_limit_title), binding.titleText.text)
        assertEquals(context.getString(R.string.selriren_store_card_limit_description), binding.descriptionText.text)
    }
}
