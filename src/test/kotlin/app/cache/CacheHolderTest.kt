/*
 * Checks CacheHolder: a value dispatched by its config reaches the primary cache, and its fallback
 * cache is exposed as connectorState. Without a config, the primary cache emits nothing.
 */
package app.cache

import app.config.CacheConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheHolderTest {

    /**
     * Subclass that exposes dispatch, sending each code with a "code:" prefix.
     */
    private class Input : CacheConfig() {
        fun submit(code: String) = dispatch("code:$code")
    }

    @Test
    fun viewInputReachesThePrimaryCacheAndPresenterOutputTheConnectorState() = runBlocking {
        val input = Input()
        val connector = CacheHolder(input)

        // dispatch reports true once it accepts the value.
        assertTrue(input.submit("1234"))
        assertEquals("code:1234", connector.primaryCache().first())

        // A presenter gives its connector's fallback cache as its connectorState.
        val presenter = object : Connectable {
            override val connectorState get() = connector.fallbackCache
        }
        connector.fallbackCache.emit("Dismiss")
        assertEquals("Dismiss", presenter.connectorState.flow().first())
        assertSame(connector.fallbackCache, connector.connectorState)
    }

    @Test
    fun withoutAConfigThePrimaryCacheIsAnEmptyCacheOfItsOwn() = runBlocking {
        val connector = CacheHolder()
        connector.fallbackCache.emit("out")
        // The timeout turns "nothing ever arrives" into null instead of a test that hangs.
        assertNull(kotlinx.coroutines.withTimeoutOrNull(100) { connector.primaryCache().first() })
        assertEquals("out", connector.connectorState.flow().first())
    }
}
