/*
 * Returns the given id, or a newly generated UUID on each call when that id is null.
 */
package app.deviceid

import uuid.generateUuid

class UuidSupplier(
    private val value: String?
) : UuidProvider {
    override fun get(): String {
        return value ?: generateUuid().toString()
    }
}
