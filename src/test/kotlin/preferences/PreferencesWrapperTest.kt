/*
 * Runs PreferencesWrapper over a SharedPreferences file named test and checks how it reads and
 * writes each type, including nulls, doubles, bulk writes and keys holding another type.
 */
package preferences

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesWrapperTest {

    private val shared = RuntimeEnvironment.getApplication()
        .getSharedPreferences("test", Context.MODE_PRIVATE)
    private val prefs = PreferencesWrapper(shared)

    @Test
    fun missingKeysReadAsNullAndNullWritesRemoveTheKey() {
        assertNull(prefs.getString("name"))
        prefs.putString("name", "Ali")
        assertEquals("Ali", prefs.getString("name"))

        // Writing null removes the key rather than storing an empty value.
        prefs.putString("name", null)
        assertFalse(prefs.contains("name"))
        assertNull(prefs.getString("name"))
    }

    @Test
    fun doublesAreKeptAsTheirRawBits() {
        // The double is stored as the Long from toRawBits. Reading it back with a zero delta is
        // therefore exact, and getLong on the same key sees those bits.
        prefs.putDouble("lat", 41.2995)
        assertEquals(41.2995, prefs.getDouble("lat")!!, 0.0)
        assertEquals(41.2995.toRawBits(), shared.getLong("lat", 0L))
    }

    @Test
    fun writeAllStoresSupportedTypesAndSkipsTheRest() {
        // Int, Boolean and String values are written; the Float and the List are skipped without
        // an error.
        prefs.writeAll(mapOf("i" to 1, "b" to true, "s" to "x", "f" to 1.5f, "list" to listOf(1)))
        assertEquals(1, prefs.getInt("i"))
        assertEquals(true, prefs.getBoolean("b"))
        assertEquals("x", prefs.getString("s"))
        assertFalse(prefs.contains("f"))
        assertFalse(prefs.contains("list"))

        // A null map leaves every stored value as it was.
        prefs.writeAll(null)
        assertEquals(1, prefs.getInt("i"))
    }

    @Test
    fun aValueOfAnotherTypeReadsAsNull() {
        prefs.putInt("count", 3)
        // A key holding an Int reads as null through the String and Boolean getters and still
        // reads 3 as an Int.
        assertNull(prefs.getString("count"))
        assertNull(prefs.getBoolean("count"))
        assertEquals(3, prefs.getInt("count"))
    }
}
