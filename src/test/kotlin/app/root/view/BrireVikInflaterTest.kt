/*
 * Builds the settings component with SettingsBuilder over SettingsTestDeps wired to a signed-in
 * StandIn, renders it through createBrireVik into a themed FrameLayout, and checks which child's
 * view is shown after navigation. The graph also exposes cashbackPhone and input, which the tests
 * use to steer what the settings open. runUntil does the waiting.
 */
package app.root.view

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.StandIn
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.router.SettingsBuilder
import settings.router.SettingsComponent
import settings.router.SettingsTestDeps
import uz.korzinka.go.R

/** The settings' stack view over the settings built by [SettingsBuilder]: it shows the active child's view. */
@RunWith(RobolectricTestRunner::class)
class BrireVikInflaterTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    private val graph = SettingsTestDeps(standIn)

    @After
    fun stop() = standIn.stop()

    private val lifecycle = LifecycleRegistry().apply { resume() }

    /**
     * Built with buildWithoutData on the resumed lifecycle, which the view context below also
     * uses.
     */
    private val settings = SettingsBuilder(graph.deps)
        .buildWithoutData(DefaultComponentContext(lifecycle)) as SettingsComponent

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
    private val view = DefaultViewContext(parent, lifecycle).createBrireVik(settings).also(parent::addView)

    private fun active() = settings.router.value.active.instance

    /**
     * Polls at most 300 times, idling the main looper and then sleeping 10 ms, so about three
     * seconds. It returns quietly on timeout, leaving the assertions after it to report the
     * failure.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun shown(id: Int): View? = view.findViewById(id)

    @Test
    fun theStackShowsTheMenuThenTheCashbackSettingsItOpens() {
        assertNotNull(shown(R.id.firstSection))
        // The stack view has one child, the active child's view.
        assertEquals(1, (view as FrameLayout).childCount)

        (active() as SettingsComponent.Child.MainChild).rib.dismissDialog()
        // dismissDialog on the main child opens the cashback settings, and waiting stops once
        // their view appears.
        runUntil { shown(R.id.deleteCashbackTextView) != null }

        assertNotNull(shown(R.id.deleteCashbackTextView))
        assertNull(shown(R.id.firstSection))
        // The footer's text is compared in its formatted form, with spaces and a dash.
        assertEquals("+998 90 765-43-21", shown(R.id.footerText).let { it as android.widget.TextView }.text.toString())
    }

    @Test
    fun withoutACashbackPhoneTheStackShowsThePhoneInput() {
        // With an empty cashbackPhone set before openFaq, the settings open the phone input
        // instead of the cashback settings.
        graph.cashbackPhone = ""
        graph.input.openFaq()
        runUntil { shown(R.id.phoneInput) != null }

        assertNotNull(shown(R.id.phoneInput))
        assertNull(shown(R.id.firstSection))
    }
}
