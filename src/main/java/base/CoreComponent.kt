package base

import app.catalog.store.CatalogPreference
import app.config.Cache
import app.locale7.LocalePreference
import app.network.EventBus
import app.update.Logger
import dispatchers.DispatcherProvider
import session.AuthPreference

/**
 * What the application graph hands to the per-activity graphs of the start (the splash's screen).
 */
interface CoreComponent {
    fun authPreference(): AuthPreference
    fun catalogPreference(): CatalogPreference
    fun eventBus(): EventBus
    fun dispatcherProvider(): DispatcherProvider
    fun localePreference(): LocalePreference
    fun contentService(): Cache
    fun logger(): Logger
}
