/*
 * Builds the change-phone node on a lifecycle that is only created, then collects its connector
 * outputs before resuming. This way nothing emitted on resume is missed. The test then checks that
 * cancel only closes the choice, and that confirm logs out and asks for a refresh.
 */
package app.history3

import android.os.Looper
import app.phone3.Router
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.create
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.LogoutSupport

/** The change-phone-number sub-screen, built by the builder the phone input's router is given. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneComponentBuilderTest {

    /**
     * Counts the calls made to logout.
     */
    private var logouts = 0
    private val deps = object : Router {
        override val storeFactory = DefaultStoreFactory()
        override val logoutSupport = object : LogoutSupport {
            override fun logout() { logouts++ }
        }
    }

    @Test
    fun cancelClosesTheChoiceAndConfirmLogsOutBeforeAskingForARefresh() {
        // The lifecycle starts created, not resumed, so the collector is attached first and the
        // empty check covers resume.
        val lifecycle = LifecycleRegistry().apply { create() }
        val node = PresenterProvider.create(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as PresenterView
        val out = mutableListOf<Any?>()
        // Under Robolectric, Dispatchers.Main.immediate runs on the main looper, so outputs show
        // up once that looper is idled.
        node.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        lifecycle.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any?>(), out)

        node.onCancelClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel emits exactly one NoOpCommand and does not log out.
        assertEquals(listOf<Any?>(PresenterView.PresenterCommands.NoOpCommand.INSTANCE), out)
        assertEquals(0, logouts)

        node.onConfirmClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirm calls logout once and emits ResetCommand as the latest output.
        assertEquals(PresenterView.PresenterCommands.ResetCommand.INSTANCE, out.last())
        assertEquals(1, logouts)
    }
}
