/*
 * Reads environment choices from a separate debug-panel preference store and turns each stored
 * value into its environment type through that type's from factory. Most constructor dependencies
 * are only stored, while the three getters read that single store.
 */
package app.core

import app.config3.ConfigSource
import provider.ContextProvider
import app.environment.AppStoryEnvironment
import app.environment.Environment
import app.environment.LocaliseEnvironment
import features.FeatureProvider
import app.prefs4.PreferenceFactory
import app.session.SessionStore
import versions.VersionsProvider

internal class DebugPanelConfig(
	private val sessionStore: SessionStore,
	private val contextProvider: ContextProvider,
	private val featureProvider: FeatureProvider,
	private val appInfoProvider: VersionsProvider,
	private val versionsProvider: VersionsProvider,
	private val preferenceFactory: PreferenceFactory
) : ConfigSource {
	/**
	 * Looked up once per instance, so all three getters read the same store.
	 */
	private val debugPreference =
		preferenceFactory.getPreferences("preference_debug_panel")

	override fun getLocaliseEnvironment(): LocaliseEnvironment {
		return LocaliseEnvironment.from(debugPreference.getBoolean("localise_environment_is_debug"))
	}

	override fun getEnvironment(): Environment? {
		// An unset key gives null instead of a default, so callers must handle the missing
		// environment.
		return debugPreference.getString("environment")?.let { Environment.from(it) }
	}

	override fun getAppStoryEnvironment(): AppStoryEnvironment {
		// The stored string goes to from without a null check, so from decides what an unset value
		// becomes.
		return AppStoryEnvironment.from(debugPreference.getString("app_story_environment_is_debug"))
	}

	private companion object

}
