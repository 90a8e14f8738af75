/*
 * Answers feature lookups through a preference-backed config that is handed a merge function,
 * which builds a fresh map of override and default values on each call.
 */
package features

import app.config.Cache
import app.feature.Feature
import app.feature.FeatureValue
import app.config5.FirebaseFeatureConfig
import app.config5.MapHolder
import app.config5.RemoteFeatureConfig
import app.prefs4.PreferenceFactory

class FeatureProvider(preferenceFactory: PreferenceFactory) : Cache {

  private val defaultSource = MapHolder()
  private val overrideSource = FirebaseFeatureConfig()
  private val preferenceSource =
      RemoteFeatureConfig(::mergedFeaturesMap, preferenceFactory)

  private fun mergedFeaturesMap(): Map<String, FeatureValue> {
    val defaultFeatures = defaultSource.configMap.toMutableMap()
    val overrideFeatures = overrideSource.getAllValues().toMutableMap()

    // Dropping overridden keys first means putAll only adds missing ones; e.g. defaults {a, b} and
    // overrides {b} yield a from defaults and b from overrides.
    defaultFeatures.keys.removeAll(overrideFeatures.keys)
    overrideFeatures.putAll(defaultFeatures)

    return overrideFeatures
  }

  override fun getFeatureValue(feature: Feature): FeatureValue =
      preferenceSource.getFeatureValue(feature)

}
