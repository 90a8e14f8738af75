/*
 * Converts a Remote Config value into a FeatureValue by trying typed readers in a fixed order and
 * wrapping the first result that is not null.
 */
package app.prefs

import app.feature.FeatureValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

// Tries each known value type in turn until one succeeds.
private fun FirebaseRemoteConfigValue.readFirstAvailable(): Any? {
    // A value that several readers accept is wrapped as the earliest type, so a boolean-readable
    // value never becomes a StringValue. EmptyValue results only when every reader fails or
    // returns null.
    return runCatching { asBoolean() }.getOrNull()
        ?: runCatching { asDouble() }.getOrNull()
        ?: runCatching { asLong() }.getOrNull()
        ?: runCatching { asString() }.getOrNull()
        ?: runCatching { asByteArray() }.getOrNull()
}

fun FirebaseRemoteConfigValue.wrapValue(): FeatureValue {
    return when (val value = readFirstAvailable()) {
        is Boolean -> FeatureValue.BooleanValue(value)
        is Double -> FeatureValue.DoubleValue(value)
        is Long -> FeatureValue.LongValue(value)
        is String -> FeatureValue.StringValue(value)
        is ByteArray -> FeatureValue.ByteArrayValue(value)
        else -> FeatureValue.EmptyValue
    }
}
