package app.di.multi

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.card.state.NorviTecMiddleware
import app.card.state.AltaNoListComponent
import app.card.state.AltaNoListComponentImpl
import app.export.CardNumberHolder
import app.lifecycle.store.getOrCreateStore
import rib.RibHost

object AltaNoStoreFactory {

  fun create(
      buildContext: RibHost,
      payload: CardNumberHolder,
      executor: NorviTecMiddleware,
      storeFactory: StoreFactory,
  ): AltaNoListComponent {
    return with(buildContext) {
      // getOrCreate is keyed by AltaNoListComponentImpl::class. When an instance already
      // exists for this lifecycle, the arguments passed on a later call do not replace the ones it
      // was built with.
      instanceKeeper.getOrCreateStore(AltaNoListComponentImpl::class) {
        AltaNoListComponentImpl(
            executor = executor,
            payload = payload,
            stateKeeper = stateKeeper,
            storeFactory = storeFactory,
        )
      }
    }
  }
}
