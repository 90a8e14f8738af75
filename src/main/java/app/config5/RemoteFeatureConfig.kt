/*
 * Answers feature lookups by layering locally stored overrides over a remote value map.
 * getFeatureValue checks the local preference store first, then the remote map, which the delegate
 * builds on first need, and falls back to EmptyValue.
 */
package app.config5

import app.config.Cache
import app.feature.Feature
import app.feature.FeatureValue
import app.prefs4.PreferenceFactory
import preferences.PreferenceSource

internal class RemoteFeatureConfig(
    delegate: () -> Map<String, FeatureValue>,
    preferenceFactory: PreferenceFactory
) : Cache {

    private companion object

    /**
     * The delegate runs on first access with no locking, so concurrent first calls may invoke it
     * more than once.
     */
    private val remoteFeatureValues by lazy(LazyThreadSafetyMode.NONE) {
        delegate()
    }

    private val localFeatureValues: PreferenceSource =
        preferenceFactory.getPreferences("preference_local_feature_config")

    private fun getLocalFeatureValue(
        localFeatureValues: PreferenceSource,
        key: String
    ): FeatureValue? {
        if (!localFeatureValues.contains(key)) {
            return null
        }

        // The typed reads run in order, boolean, double, long, then string, and the first one that
        // returns a non-null value without throwing decides the type.
        return runCatching { localFeatureValues.getBoolean(key) }
            .getOrNull()?.let { FeatureValue.BooleanValue(value = it) }
            ?: runCatching { localFeatureValues.getDouble(key) }
                .getOrNull()?.let { FeatureValue.DoubleValue(value = it) }
            ?: runCatching { localFeatureValues.getLong(key) }
                .getOrNull()?.let { FeatureValue.LongValue(value = it) }
            ?: runCatching { localFeatureValues.getString(key) }.getOrNull()
                ?.let {
                    // A stored string is read as the type of the remote value under the same key
                    when (remoteFeatureValues[key]) {
                        // A stored string with no remote value under its key is dropped here;
                        // getFeatureValue then finds nothing in the remote map either and returns
                        // EmptyValue.
                        null -> null
                        is FeatureValue.ByteArrayValue -> FeatureValue.ByteArrayValue(it.toByteArray())
                        else -> FeatureValue.StringValue(value = it)
                    }
                }
    }

    override fun getFeatureValue(
        feature: Feature,
    ): FeatureValue {
        return getLocalFeatureValue(localFeatureValues, feature.id)
            ?: remoteFeatureValues[feature.id]
            ?: FeatureValue.EmptyValue
    }
}
