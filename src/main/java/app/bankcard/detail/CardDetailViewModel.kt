/*
 * Loads a special catalog entry for the given banner position and turns it into one loaded screen
 * state. The request runs on the IO dispatcher. The response is then mapped on the default
 * dispatcher into a category tree, a summary banner and product renderers, and the three are
 * dispatched together. A failed request only shows an error banner and dispatches no state.
 */
package app.bankcard.detail

import app.mapping.feed.toContentStream
import app.mapping.feed.toFeedItemStream
import app.mapping.feed.toItemStream
import app.message2.BannerResult
import app.renderer.CategoriesViewRenderer
import app.renderer.CategoryItemViewRenderer
import app.renderer.ParcelableIntValue
import app.renderer.PriceColorsViewRenderer
import app.viewrenderer.Banner
import app.viewrenderer.ProductsViewRenderer
import banner.MessageBannerManager
import app.network.EventBus
import app.catalog.special.CatalogSpecialResponse
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import feature.ads.mapping.createAdItemProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import app.catalog.Banner as CatalogBanner

class CardDetailViewModel(
    private val catalogRestClient: EventBus,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val payload: CatalogBanner,
    private val resourceManager: ResourceManager,
) :
    CoroutineBootstrapper<CardDetailState>() {

    override fun invoke() {
        scope.launch {

            when (val response = withContext(coroutineDispatchers.io) {
                catalogRestClient.getCatalogSpecial(payload.position)
            }) {
                is Result.Success -> {
                    // A success is assumed to carry a CatalogSpecialResponse, and the cast throws
                    // otherwise.
                    val response = response.value as CatalogSpecialResponse
                    val detail = withContext(coroutineDispatchers.default) {
                        buildCategoryTree(response)
                    }
                    // The two mappings run one after the other, not in parallel, and both must
                    // finish before anything is dispatched.
                    val (summary, products) = withContext(coroutineDispatchers.default) {
                        loadProductDetails(response)
                    }
                    dispatch(
                        CardDetailState.Loaded(
                            detail = detail,
                            summary = summary,
                            products = ProductsViewRenderer(
                                list = products
                            )
                        )
                    )
                }
                is Result.Failure -> {
                    messageBannerManager.show(BannerResult.Failure(response.value))
                }
            }
        }
    }

    private suspend fun buildCategoryTree(
        response: CatalogSpecialResponse
    ): CategoriesViewRenderer? {
        // The first category's id is passed to every item mapping. For ids [7, 9] that id is 7; a
        // null or empty list gives 0.
        val selectedId = response.data.categories?.firstOrNull()?.id ?: 0

        // Null categories give a null renderer, while an empty list gives a renderer with an empty
        // list.
        return response.data.categories?.let { categories ->
            CategoriesViewRenderer(
                list = categories.map {
                    it.toFeedItemStream(
                        selectedId
                    ).state as CategoryItemViewRenderer
                },
            )
        }
    }

    private suspend fun loadProductDetails(
        feedResponse: CatalogSpecialResponse
    ): Pair<Banner?, List<ParcelableIntValue>> {

        // A missing disclaimer yields a null summary banner.
        val items = feedResponse.data.disclaimer?.let {
            it.toItemStream().state as Banner
        }
        // The price colours are computed once and shared by every product; they may be null when
        // the response has no price tag.
        val priceColors = feedResponse.data.priceTag?.let {
            it.toContentStream().state as PriceColorsViewRenderer
        }
        val products = feedResponse.data.products.map {
            it.createAdItemProvider(
                resourceManager = resourceManager,
                priceColors = priceColors,
            ).state as ParcelableIntValue
        }

        return items to products
    }
}
