/*
 * Loads the catalog screen's data in two concurrent coroutines inside one coroutineScope, so load
 * returns only after both finish. One branch syncs the catalog, reads the title and stored
 * sources, maps them on the main dispatcher, and passes categories plus a per-category product map
 * to onProductsReceived. The other fetches stories on the io dispatcher and either shows a failure
 * banner or maps them and calls onStoriesReceived.
 */
package catalog3

import app.card4.ListRepository
import banner.MessageBannerManager
import app.message2.BannerResult
import app.network.EventBus
import app.renderer.CategoriesViewRenderer
import app.renderer.CategoryItemViewRenderer
import app.renderer.ParcelableIntValue
import app.story2.StoryViewRenderer
import app.migration.CatalogRepository as MigrationCatalogRepository
import result.Result
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.catalog.toCategoryItem
import mapping.catalog.toStoryItem
import presentation.toItem

class CatalogRepository(
  private val catalogEntityDao: ListRepository,
  private val catalogRequestSupport: MigrationCatalogRepository,
  private val catalogRestClient: EventBus,
  private val coroutineDispatchers: DispatcherProvider,
  private val messageBannerManager: MessageBannerManager,
  private val resourceManager: ResourceManager,
) {

  /**
   * Loads catalog categories and stories in parallel; failures are shown through the banner manager.
   */
  suspend fun load(
    silentMode: Boolean = false,
    onStoriesReceived: (List<StoryViewRenderer>) -> Unit,
    onProductsReceived: (CategoriesViewRenderer, Map<String, List<ParcelableIntValue>>) -> Unit
  ) = coroutineScope {
    launch {
      // The error callback only shows a failure banner; this branch does not return on it.
      catalogRequestSupport.syncCatalog(silentMode) { error ->
        messageBannerManager.show(BannerResult.Failure(error))
      }
      val title = catalogRequestSupport.getTitle()
      val sources = catalogEntityDao.loadSources()

      // With no sources, onProductsReceived is never called.
      if (sources.isEmpty()) return@launch

      val (categories, categoriesItems) = withContext(coroutineDispatchers.main) {
        // The first source's sorting applies to every category; for example, sources [A, B] both
        // map with A's sorting.
        val sort = sources[0].category.sorting
        val categories = sources.map { it.toCategoryItem(sort).state as CategoryItemViewRenderer }
        val categoriesItems =
          sources.associate {
            // Keyed by category title, so sources that share a title keep only the last one's
            // products.
            it.category.title to it.products.map { item ->
              item.toItem(
                resourceManager
              ).state as ParcelableIntValue
            }
          }
        categories to categoriesItems
      }

      // Runs after withContext returns, so it runs on the dispatcher this launch inherited from
      // the caller.
      onProductsReceived(
        CategoriesViewRenderer(title, categories),
        categoriesItems
      )
    }

    launch {
      // A Result.Failure is handled here rather than thrown, so it leaves the catalog branch
      // running.
      when (val stories = withContext(coroutineDispatchers.io) { catalogRestClient.fetchStories() }) {
        is Result.Failure -> {
          messageBannerManager.show(BannerResult.Failure(stories.error))
        }

        is Result.Success -> {
          val items = withContext(coroutineDispatchers.main) {
            stories.value.data.map { data -> data.toStoryItem().state as StoryViewRenderer }
          }
          onStoriesReceived(items)
        }
      }
    }
  }
}
