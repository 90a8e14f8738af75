/*
 * Maps each StoreIntent to StoreState values sent through dispatch. Init, Close, Refresh and
 * SetFilters dispatch a state at once, while LoadStore and SelectRegion launch a coroutine in the
 * executor's scope that dispatches Loading and then passes the intent's data to the SearchEffects
 * producer. In this executor a Loaded state comes only from a SetFilters intent carrying the
 * lists, not from the search itself.
 */
package app.injection

import app.storelocator.SearchEffects
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

/**
 * Executes store intents and dispatches the resulting [StoreState].
 */
internal class StoreExecutor(private val storesListInputProducer: SearchEffects) :
    CoroutineExecutor<StoreIntent, Nothing, StoreState, StoreState, Any>() {
    /**
     * The state is not read, so each intent is handled from its own fields alone.
     */
    override fun executeIntent(intent: StoreIntent) =
        handleIntent(intent)

    private fun handleIntent(intent: StoreIntent) {
        when (intent) {
            is StoreIntent.Init -> {

                dispatch(StoreState.Idle)

            }
           is StoreIntent.Close->{
               // Close is reported as Failed, as there is no separate closed state.
               dispatch(StoreState.Failed)
           }
            is StoreIntent.LoadStore -> {
                scope.launch {

                    dispatch(StoreState.Loading)

                    val storeId = intent.id
                    // Loading is dispatched before the search is emitted, so observers see the
                    // loading state while the emission runs.
                    storesListInputProducer.emitSearch(storeId)

                }
            }
            is StoreIntent.SelectRegion -> {
                scope.launch {
                    dispatch(StoreState.Loading)
                    val selectedRegion = intent.selectedRegion
                    // The region details are handed over as a whole; like LoadStore, this intent
                    // dispatches nothing after the emission.
                    storesListInputProducer.emitBody(selectedRegion)
                }
            }
            is StoreIntent.Refresh -> {
                // Refresh only sets Loading and emits nothing to the producer, so the state stays
                // Loading until another intent, such as SetFilters, replaces it.
                dispatch(StoreState.Loading)
            }

            is StoreIntent.SetFilters -> {
                // The store's reducer returns each message as the new state, so this Loaded
                // replaces the previous state wholesale, null selectedCityId and showAll included.
                dispatch(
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
