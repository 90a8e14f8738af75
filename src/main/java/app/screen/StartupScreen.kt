package app.screen

import app.config.Cache
import app.locale2.LocalePreferenceHolder
import app.migration.CatalogRepository
import app.update.Logger
import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext
import session.AuthPreference

/**
 * The start's readiness, which the splash waits for: with a stored session the catalog is checked
 * against the server's latest, then the app version is checked against the remote update flags
 * (which the feature config, installed at start, supplies).
 */
class StartupScreen(
    private val authPreference: AuthPreference,
    private val catalogRepository: CatalogRepository,
    private val dispatchers: DispatcherProvider,
    private val localePreferenceHolder: LocalePreferenceHolder,
    private val featureConfig: Cache,
    private val updatePreference: Logger,
) : Screen {

    override suspend fun awaitReady() = withContext(dispatchers.io) {
        if (authPreference.getCredentials() != null) {
            catalogRepository.syncCatalog(force = false) {}
        }
        updatePreference.checkVersion(APP_VERSION)
    }

    private companion object {
        /** The version that the REST layer reports for this build. */
        const val APP_VERSION = "3.9.9"
    }
}
