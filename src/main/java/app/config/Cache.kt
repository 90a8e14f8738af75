package app.config

import app.feature.Feature
import app.feature.FeatureValue

/** Where feature flag values are read from: EmptyValue for a flag it does not know. */
interface Cache {
    fun getFeatureValue(feature: Feature): FeatureValue
}
