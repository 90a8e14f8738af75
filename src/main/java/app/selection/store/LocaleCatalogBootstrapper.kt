/*
 * Supplies the store's first locale list: on start it builds items for a fixed set of languages on
 * the main dispatcher and dispatches them as one LocalesLoaded action, which the executor turns
 * into a SetLocales message.
 */
package app.selection.store

import app.locale8.LocaleItem
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locale.text.toLocaleItem

class LocaleCatalogBootstrapper(
    private val coroutineDispatchers: DispatcherProvider,
    private val resourceManager: ResourceManager
) :
    CoroutineBootstrapper<LanguageSelectionAction>() {

    override fun invoke() {
        // The work runs in the bootstrapper's coroutine scope, so the action is dispatched only
        // after the coroutine finishes, once invoke has returned.
        scope.launch {
            val locales =
                fetchCatalogs()
            dispatch(
                LanguageSelectionAction.LocalesLoaded(
                    locales
                )
            )
        }
    }

    private suspend fun fetchCatalogs():
        List<LocaleItem> = withContext(coroutineDispatchers.main) {

        // Languages offered for selection
        val locales =
            listOf(
                Locale("uz"),
                Locale("ru"),
                Locale("en")
            )

        // Languages for which toLocaleItem returns null are dropped, so the list can hold fewer
        // than three items, or none.
        locales.mapNotNull { locale ->
            locale.toLocaleItem(
                resourceManager = resourceManager
            )
        }
    }
}
