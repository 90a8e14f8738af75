package app.injection

import app.storelocator.SearchEffects
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor as f_2
import kotlinx.coroutines.launch

/**
 * Executes store intents and dispatches the resulting [StoreState].
 */
internal class StoreExecutor(private val storesListInputProducer: SearchEffects) :
    f_2<StoreIntent, Nothing, StoreViewState, StoreState, Nothing>() {
    /**
     * getState is ignored, so each intent is handled from its own fields alone.
     */
    override fun h(intent: StoreIntent, getState: () -> StoreViewState) =
        handleIntent(intent)

    private fun handleIntent(intent: StoreIntent) {
        when (intent) {
            is StoreIntent.Init -> {

                j(StoreState.Idle)

            }
           is StoreIntent.Close->{
               // Close is reported as StoreState.Failed.
               j(StoreState.Failed)
           }
            is StoreIntent.LoadStore -> {
                i().launch {

                    // Loading is passed before emitSearch within the same coroutine, so it always
                    // comes first.
                    j(StoreState.Loading)

                    val storeId = intent.id
                    storesListInputProducer.emitSearch(storeId)

                }
            }
            is StoreIntent.SelectRegion -> {
                i().launch {
                    j(StoreState.Loading)
                    val selectedRegion = intent.selectedRegion
                    storesListInputProducer.emitBody(selectedRegion)
                }
            }
            is StoreIntent.Refresh -> {
                // Refresh only moves to Loading. Nothing is emitted to storesListInputProducer.
                j(StoreState.Loading)
            }

            is StoreIntent.SetFilters -> {
                // SetFilters goes straight to Loaded without launching a coroutine.
                j(
                    StoreState.Loaded(
                        cities = intent.cities,
                        districts = intent.districts,
                        selectedCityId = intent.selectedCityId,
                        showAll = intent.showAll,
                    ),
                )
            }
        }


    }


}
