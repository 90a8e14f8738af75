/*
 * Checks that StoreProvider keeps one root store per instance keeper and rebuilds its
 * authorization from saved state. executor is a getter, so every use builds a new RootExecutor,
 * but all of them share the checks counter that the update support's check bumps. The test sends
 * an update on one host, then builds again on the same InstanceKeeperDispatcher with fresh state,
 * and finally builds on a new keeper that has only the state saved from the first host.
 */
package store.provider

import android.os.Looper
import app.message2.BannerResult
import app.root.store.RootExecutor
import app.root.store.RootIntent
import app.update.UpdateAppSupport
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost

@RunWith(RobolectricTestRunner::class)
class StoreProviderTest {

    private var checks = 0

    /**
     * A getter rather than a stored value, so each StoreProvider call gets its own RootExecutor.
     */
    private val executor get() = RootExecutor(
        object : UpdateAppSupport {
            override fun isAvailable() = true
            override fun check() { checks++ }
        },
        object : MessageBannerManager { override fun show(result: BannerResult) = Unit },
        object : ResourceManager {
            override fun getString(resId: Int) = ""
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = ""
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        },
    )

    private fun host(instances: InstanceKeeperDispatcher, state: StateKeeperDispatcher) =
        RibHost(DefaultComponentContext(LifecycleRegistry(), state, instances), null, "FlowBuilder")

    @Test
    fun flowKeepsOneRootStorePerHostAndGetsItsAuthorizationBackFromSavedState() {
        val instances = InstanceKeeperDispatcher()
        val firstState = StateKeeperDispatcher()
        val first = StoreProvider(host(instances, firstState), executor, DefaultStoreFactory())
        first.accept(RootIntent.Update(isAuthorized = true))
        // Idling lets the executor handle the update, which calls check once.
        shadowOf(Looper.getMainLooper()).idle()

        // Kept over a rebuild of the flow on the same instance keeper: no second update check.
        assertSame(first, StoreProvider(host(instances, StateKeeperDispatcher()), executor, DefaultStoreFactory()))
        // checks stays at 1, because the second build returned the first instance and did not run
        // the check again.
        assertEquals(1, checks)

        // A new process: only the saved state is left.
        val saved = firstState.save()
        val restored = StoreProvider(host(InstanceKeeperDispatcher(), StateKeeperDispatcher(saved)), executor, DefaultStoreFactory())
        assertNotSame(first, restored)
        // With a new instance keeper, isAuthorized can only have come from the saved state.
        assertTrue(restored.state.isAuthorized)
    }
}
