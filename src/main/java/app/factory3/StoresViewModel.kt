/*
 * Fetches stores through the REST client when invoked and publishes a Loaded view state that holds
 * the raw data plus renderer lists for types and stores. Only the network call runs on the io
 * dispatcher, and the result is handled back in viewModelScope. On failure it waits 200 ms,
 * dispatches Loading, then shows a failure banner carrying the error.
 */
package app.factory3

import api.StoresRestClient
import app.message2.BannerResult
import app.model8.StoresData
import app.store.renderer.StoreTypeItemRenderer
import app.store.renderer.StoreListItemRenderer
import banner.MessageBannerManager
import core.resources.ResourceManager
import data.mapper.toModel
import data.remote.mapper.toModel
import dispatchers.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import strings.OtpStrings
import base.BaseViewModel

class StoresViewModel(
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val storesRestClient: StoresRestClient,
    private val resourceManager: ResourceManager
) : BaseViewModel() {

    companion object

    private fun buildViewState(storesData: StoresData) {
        val typesData = storesData.projects.map { it.toModel().state as StoreTypeItemRenderer }.toMutableList()
        // Leading entry with id -1, selected by default
        typesData.add(0, StoreTypeItemRenderer(-1, resourceManager.getString(OtpStrings.storeTypeAll), isSelected = true))

        // Despite its name, this list holds one list-item renderer per store detail entry, mapped
        // through toModel().state in the same way as the types above.
        val typesViews = storesData.storeDetailData.map { it.toModel().state as StoreListItemRenderer }

        dispatchEvent(
            StoresViewState.Loaded(
                stores = storesData.storeDetailData,
                storeTypes = storesData.projects,
                typesViewRenderer = typesData,
                storesViewRenderer = typesViews,
                locationData = storesData.locationData,
            )
        )
    }

    override fun invoke() {
        viewModelScope.launch {
            when (val result = withContext(coroutineDispatchers.io) { storesRestClient.getStores() }) {
                is Result.Success -> {
                    // The response payload is mapped to the model layer, and its state is cast to
                    // StoresData before the view state is built from it.
                    val storesData = result.value.data.toModel().state as StoresData
                    buildViewState(storesData)
                }

                is Result.Failure -> {
                    val error = result.error
                    delay(200L)
                    // On failure the screen is set to Loading rather than Loaded, and the banner
                    // reports the error.
                    dispatchEvent(StoresViewState.Loading)
                    messageBannerManager.show(BannerResult.Failure(exception = error))
                }
            }
        }
    }
}
