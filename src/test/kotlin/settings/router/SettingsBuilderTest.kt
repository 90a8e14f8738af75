/*
 * Builds the settings flow with SettingsBuilder over SettingsTestDeps, on a StandIn signed in with
 * a phone number, and drives it by calling the nodes of the active child. Each step is followed by
 * runUntil, which idles the main looper and sleeps 10 ms, up to 300 times, until its condition
 * holds. runUntil returns quietly if the condition never holds, so the assertion after it is what
 * fails. The flow's result is the last value in the connector's SharedFlow replay cache.
 */
package settings.router

import android.os.Looper
import api.StandIn
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.flow.SharedFlow
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings, built by [SettingsBuilder] with its graph: the menu opens its children and they come back. */
@RunWith(RobolectricTestRunner::class)
class SettingsBuilderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    private val graph = SettingsTestDeps(standIn)

    @After
    fun stop() = standIn.stop()

    /**
     * Properties initialise in declaration order, so standIn and graph exist before
     * SettingsBuilder reads graph.deps.
     */
    private val settings = SettingsBuilder(graph.deps)
        .buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as SettingsComponent

    private fun active() = settings.router.value.active.instance

    /**
     * The menu is the main child's node cast to PromotionListView. As the first test shows, its
     * showLoading leads to the pin change and its dismissDialog leads to the cashback child.
     */
    private fun menu() = (active() as SettingsComponent.Child.MainChild).getNode() as app.promotion.router2.PromotionListView

    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (settings.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theMenuOpensThePinChangeAndTheCashbackAndTheyComeBack() {
        assertTrue(active() is SettingsComponent.Child.MainChild)

        menu().showLoading()
        runUntil { active() is SettingsComponent.Child.PinCodeChangeChild }
        val pinChange = (active() as SettingsComponent.Child.PinCodeChangeChild).getNode() as pincode.PinCodeChangeView
        // Closing the pin change has to bring the main child back before the menu is used again.
        pinChange.onClosePinCodeChange()
        runUntil { active() is SettingsComponent.Child.MainChild }
        assertTrue(active() is SettingsComponent.Child.MainChild)

        menu().dismissDialog()
        runUntil { active() is SettingsComponent.Child.BralaRoChild }
        assertTrue(active() is SettingsComponent.Child.BralaRoChild)
    }

    @Test
    fun withoutACashbackPhoneTheMainStoreOpensThePhoneInputAndLeavingClosesTheSettings() {
        // The phone has to be emptied before openFaq runs; openFaq on the graph's SettingsInput
        // then leads to the phone input child.
        graph.cashbackPhone = ""
        graph.input.openFaq()
        runUntil { active() is SettingsComponent.Child.BralaRoInputChild }
        assertTrue(active() is SettingsComponent.Child.BralaRoInputChild)

        ((active() as SettingsComponent.Child.BralaRoInputChild).getNode() as app.cardoverlay.ChangePhoneComponent).onClose()
        runUntil { active() is SettingsComponent.Child.MainChild }
        menu().close()
        // Closing from the menu emits asynchronously, so the test waits for a value in the replay
        // cache.
        runUntil { output() != null }

        // The settings' result is the NoConfigurationAltImpl object, compared by identity.
        assertSame(SettingsComponent.NoConfigurationAlt.NoConfigurationAltImpl, output())
    }
}
