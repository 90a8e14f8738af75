/*
 * Starts the catalog load when the store boots and turns each repository callback into an action.
 * The load runs in a coroutine on the bootstrapper's scope, so stories and products arrive as
 * separate actions, each handled by CatalogViewModel.executeAction.
 */
package app.catalog3

import catalog3.CatalogRepository
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import kotlinx.coroutines.launch

class CatalogLoader(
    private val catalogRequestUseCase: CatalogRepository
): CoroutineBootstrapper<CatalogAction>() {

    override fun invoke() {
        scope.launch {
            catalogRequestUseCase.load(
                onStoriesReceived = {
                    dispatch(CatalogAction.CategoriesLoaded(it))
                },
                onProductsReceived = { categories, products ->
                    dispatch(CatalogAction.CatalogLoaded(categories, products))
                }
            )
        }
    }
}
