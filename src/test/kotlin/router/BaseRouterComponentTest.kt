/*
 * Tests BaseRouterComponent through TestRouter, a small subclass whose children are plain strings
 * built from a Config. The stack starts from the initial list given to TestRouter, and push puts a
 * configuration on top while moving the earlier ones to backStack. The stack is created lazily, so
 * an empty initial list throws only when router is first read, not when TestRouter is constructed.
 */
package router

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.parcelize.Parcelize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rib.RibHost

@RunWith(RobolectricTestRunner::class)
class BaseRouterComponentTest {

    sealed interface Config : Parcelable {
        @Parcelize
        data object Home : Config

        @Parcelize
        data class Web(val url: String) : Config
    }

    private class TestRouter(host: RibHost, private val initial: List<Config>) :
        BaseRouterComponent<Config, String>(host) {
        /**
         * by lazy defers createRouter until buildRouter first reads stack, after the subclass's
         * constructor has finished.
         */
        private val stack by lazy { createRouter({ initial }, "test_router") }

        override fun buildRouter(): Value<ChildStack<Config, String>> = stack

        /**
         * Home becomes "home" and Web becomes "web:" plus its url, so the tests can compare the
         * active child as text.
         */
        override fun createChild(config: Config, childContext: ComponentContext): String =
            when (config) {
                Config.Home -> "home"
                is Config.Web -> "web:" + config.url
            }
    }

    private fun host(): RibHost {
        val lifecycle = LifecycleRegistry().apply { resume() }
        // A resumed lifecycle, no model and the rib id "TestRib" are enough for the router to
        // build.
        return RibHost(DefaultComponentContext(lifecycle), model = null, ribId = "TestRib")
    }

    @Test
    fun stackStartsWithTheInitialConfigurationAndFollowsNavigation() {
        val router = TestRouter(host(), listOf(Config.Home))
        assertEquals("home", router.router.value.active.instance)

        router.push(Config.Web("https://example.test"))

        assertEquals("web:https://example.test", router.router.value.active.instance)
        // After one push, only the home child is in the back stack.
        assertEquals(listOf("home"), router.router.value.backStack.map { it.instance })
    }

    @Test
    fun emptyInitialStackIsRejected() {
        val router = TestRouter(host(), emptyList())
        // An empty initial list throws IllegalArgumentException on the first read of router.
        assertThrows(IllegalArgumentException::class.java) { router.router }
    }
}
