/*
 * Builds the stores error component with only a store factory and checks the first value it
 * publishes once its lifecycle resumes.
 */
package app.sync2

import android.os.Looper
import app.cache.Connectable
import app.store.errors.StoreErrorsDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's stores error, built by its builder through its own graph. */
@RunWith(RobolectricTestRunner::class)
class SyncBootstrapperTest {

    @Test
    fun onStartTheStoresErrorTellsTheHomeItsDialogIsClosed() {
        val deps = object : StoreErrorsDependencies {
            override val storeFactory = DefaultStoreFactory()
        }
        val lifecycle = LifecycleRegistry()
        // The lifecycle is left unresumed here, so resume() below runs the component's start after
        // it has been fully built.
        val rib = SyncBootstrapper(deps).buildWithoutData(DefaultComponentContext(lifecycle))

        lifecycle.resume()
        // Runs the work posted to the main looper during start before the connector state is read.
        shadowOf(Looper.getMainLooper()).idle()

        val told = runBlocking { (rib as Connectable).connectorState.flow().first() }
        assertSame(Rib.DialogChildRecord.Closed, told)
    }
}
