/*
 * Serves feature values from a remote config instance that a subclass supplies, and turns each raw
 * value into a FeatureValue through wrapValue.
 */
package app.config

import app.feature.Feature
import app.feature.FeatureValue
import app.prefs.wrapValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class AbstractRemoteConfigSource : Cache {
    override fun getFeatureValue(feature: Feature): FeatureValue {
        return getRemoteConfig().getValue(feature.id).wrapValue()
    }

    fun getAllValues(): Map<String, FeatureValue> {
        // Reads the full key-to-value map on every call and converts each entry, keeping its key
        // unchanged.
        return getRemoteConfig().getAll().mapValues { (_, value) ->
            value.wrapValue()
        }
    }

    protected abstract fun getRemoteConfig(): FirebaseRemoteConfig
}
