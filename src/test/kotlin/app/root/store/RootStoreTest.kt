/*
 * Drives DefaultRootStore, built over a RootExecutor with recording UpdateAppSupport and
 * MessageBannerManager objects. init() starts an update check, and RootIntent.Update sets
 * isAuthorized. A switch to unauthorized publishes Logout and then ClearSession, and shows a
 * banner when asked. Labels are collected from before init(), and the main looper is idled after
 * each step so posted work runs before the asserts.
 */
package app.root.store

import android.os.Looper
import app.message2.BannerResult
import app.update.UpdateAppSupport
import banner.MessageBannerManager
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RootStoreTest {

    /**
     * JUnit makes a new instance per test, so these counters start at zero and empty in each test.
     */
    private var checks = 0
    private val banners = mutableListOf<BannerResult>()

    private val update = object : UpdateAppSupport {
        override fun isAvailable() = true
        override fun check() { checks++ }
    }
    private val bannerManager = object : MessageBannerManager {
        override fun show(result: BannerResult) { banners += result }
    }
    private val resources = object : ResourceManager {
        // Strings come back as "s" followed by the id, so id 5 gives "s5" and no real resources
        // are needed.
        override fun getString(resId: Int) = "s$resId"
        override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "s$resId"
        override fun getStringArray(resId: Int) = emptyArray<String>()
        override fun getColor(resId: Int) = 0
    }

    /**
     * Each call builds a new store with a fresh StateKeeperDispatcher, so no saved state carries
     * over.
     */
    private fun newStore() =
        DefaultRootStore(RootExecutor(update, bannerManager, resources), StateKeeperDispatcher(), DefaultStoreFactory())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startChecksForUpdatesAndLosingAuthorizationLogsOut() {
        val store = newStore()
        val labels = mutableListOf<RootLabel>()
        store.labels(observer(onNext = { labels += it }))
        store.init()
        idle()
        // init() alone triggers exactly one update check.
        assertEquals(1, checks)

        store.accept(RootIntent.Update(isAuthorized = true))
        idle()
        assertTrue(store.state.isAuthorized)
        // Becoming authorized publishes no label.
        assertTrue(labels.isEmpty())

        store.accept(RootIntent.Update(isAuthorized = false, showBanner = true))
        idle()
        // Logout comes before ClearSession, and showBanner = true leads to the single banner.
        assertEquals(listOf(RootLabel.Logout, RootLabel.ClearSession), labels)
        assertEquals(1, banners.size)

        // A repeated unauthorized update publishes nothing more.
        store.accept(RootIntent.Update(isAuthorized = false))
        idle()
        assertEquals(2, labels.size)
    }

    @Test
    fun showOpensTheScreenThenReportsItOpened() {
        val store = newStore()
        val labels = mutableListOf<RootLabel>()
        store.labels(observer(onNext = { labels += it }))
        store.init()
        store.accept(RootIntent.Show)
        idle()
        // Show publishes OpenScreen and then ScreenOpened, in that order.
        assertEquals(listOf(RootLabel.OpenScreen, RootLabel.ScreenOpened), labels)
    }
}
