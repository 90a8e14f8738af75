/*
 * Checks that StateSource and MapStateSource compute their value again on every read, using a
 * counter that some reads bump.
 */
package state

import org.junit.Assert.assertEquals
import org.junit.Test

class StateSourceTest {

    @Test
    fun sourcesWorkTheirValueOutAgainOnEveryRead() {
        var reads = 0
        val lambda = StateSource { ++reads }
        val mapped = MapStateSource(source = 10) { this + ++reads }
        val held = StateSource(holder = "a") { it + reads }

        assertEquals(1, lambda.state)
        assertEquals(2, lambda.state)
        // mapped gives 10 plus the counter bumped to 3, which is 13; held then appends the
        // unchanged 3 to "a".
        assertEquals(13, mapped.state)
        assertEquals("a3", held.state)
    }
}
