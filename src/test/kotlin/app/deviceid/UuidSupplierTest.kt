/*
 * Checks that UuidSupplier returns a stored value unchanged, and that with null it makes a
 * different UUID on every get. That UUID is in canonical text form, since parsing and reprinting
 * it changes nothing.
 */
package app.deviceid

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class UuidSupplierTest {

    @Test
    fun storedValueWinsElseEachCallMakesANewUuid() {
        assertEquals("stored-id", UuidSupplier("stored-id").get())

        val supplier: UuidProvider = UuidSupplier(null)
        val first = supplier.get()
        assertEquals(first, UUID.fromString(first).toString())
        assertNotEquals(first, supplier.get())
    }
}
