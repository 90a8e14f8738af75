/*
 * Supplies the base remote-config source with the FirebaseRemoteConfig singleton, fetched once on
 * first use without locking.
 */
package app.config5

import app.config.AbstractRemoteConfigSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class FirebaseFeatureConfig : AbstractRemoteConfigSource() {

    private val config by lazy(LazyThreadSafetyMode.NONE) {
        FirebaseRemoteConfig.getInstance()
    }

    override fun getRemoteConfig(): FirebaseRemoteConfig {
        return config
    }
}
