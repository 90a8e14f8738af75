/*
 * Converts a list of ExpirationPoint to and from a JSON array string using the default Json
 * configuration and the class's generated serializer.
 */
package app.converter

import app.data.model.ExpirationPoint
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ListConverter {
    fun serialize(value: List<ExpirationPoint>): String {
        return Json.encodeToString(ListSerializer(ExpirationPoint.serializer()), value)
    }

    fun deserialize(value: String): List<ExpirationPoint> {
        return Json.decodeFromString(ListSerializer(ExpirationPoint.serializer()), value)
    }
}
