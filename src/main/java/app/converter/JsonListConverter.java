/*
 * Converts a list of CatalogPromotionTag objects to and from a JSON array string with the default
 * kotlinx Json configuration. Both directions pass null straight through unchanged.
 */
package app.converter;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import app.data.model.CatalogPromotionTag;
import kotlinx.serialization.internal.ArrayListSerializer;

import java.util.List;

public final class JsonListConverter {

    public final String toJson(List value) {
        String json;
        if (value == null) {
            json = null;
        } else {
            Json.Default format = Json.Default;
            // Module lookup; result unused.
            format.getSerializersModule();
            // Each element is written with the CatalogPromotionTag serializer, so the list must
            // hold only that type; for example, an empty list becomes "[]".
            json = format.encodeToString(
                    new ArrayListSerializer(CatalogPromotionTag.Companion.serializer()),
                    value
            );
        }
        return json;
    }

    public final List fromJson(String value) {
        List list;
        if (value == null) {
            list = null;
        } else {
            Json format = Json.Default;
            // Module lookup; result unused.
            format.getSerializersModule();
            // The nullable wrapper lets the JSON literal null decode to a null list instead of
            // failing.
            list = (List) format.decodeFromString(
                    BuiltinSerializersKt.getNullable(new ArrayListSerializer(CatalogPromotionTag.Companion.serializer())),
                    value
            );
        }
        return list;
    }
}
