/*
 * Looks up feature values by id in a map that subclasses supply.
 */
package app.config2

import app.config.Cache
import app.feature.Feature
import app.feature.FeatureValue

abstract class FeatureConfigStore : Cache {

    override fun getFeatureValue(feature: Feature): FeatureValue {
        // Unknown ids yield EmptyValue rather than null.
        return configMap[feature.id] ?: FeatureValue.EmptyValue
    }

    abstract val configMap: Map<String, FeatureValue>
}
