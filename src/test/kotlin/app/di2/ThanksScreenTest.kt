/*
 * Builds the thanks screen through ComponentBuilder over a graph that supplies only a
 * DefaultStoreFactory, starts it, and checks that its first connector output is the Empty stub.
 */
package app.di2

import android.os.Looper
import app.injection2.Dependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store review's thanks screen, built by its builder ([ComponentBuilder]). */
@RunWith(RobolectricTestRunner::class)
class ThanksScreenTest {

    @Test
    fun startingTheThanksScreenSendsItsEmptyOutput() {
        val deps = object : Dependencies {
            override fun getScheduler() = DefaultStoreFactory()
        }
        val screen = ComponentBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as Navigator

        screen.start()
        // Lets posted main-looper work run so that the output from start() is sent.
        shadowOf(Looper.getMainLooper()).idle()

        // Null after 1000 ms without output, so a silent screen fails assertSame rather than
        // hanging.
        val output = runBlocking { withTimeoutOrNull(1000) { screen.connectorState.flow().first() } }
        assertSame(Navigator.Stub.Empty.INSTANCE, output)
    }
}
