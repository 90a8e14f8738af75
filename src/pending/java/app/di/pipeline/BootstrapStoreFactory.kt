package app.di.pipeline

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreate
import app.norvitec.SolneVikOtpInputComponent
import app.norvitec.NorviTecBootstrapper
import app.norvitec.NorviTecComponent
import app.norvitec.NorviTecViewModel
import app.phoneotp.CardLinkParams
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import rib.RibHost

object BootstrapStoreFactory {

  fun create(
      bootstrapper: NorviTecBootstrapper,
      buildContext: RibHost,
      executor: NorviTecViewModel,
      payload: CardLinkParams,
      storeFactory: StoreFactory,
  ): NorviTecComponent {
    return with(buildContext) {
      // getOrCreate is keyed by SolneVikOtpInputComponent::class. When an instance already
      // exists, the bootstrapper, executor and payload passed on a later call do not replace its
      // own.
      getOrCreate(lifecycle, SolneVikOtpInputComponent::class) {
        SolneVikOtpInputComponent(
            bootstrapper = bootstrapper,
            executor = executor,
            payload = payload,
            componentContext = instanceKeeper,
            storeFactory = storeFactory,
        )
      }
    }
  }

  fun createDropOldestChannel(): Channel<Any> {
    // The capacity is left at the default rendezvous with DROP_OLDEST, so the channel holds a
    // single element. send never suspends, and a new value replaces one not yet received.
    return Channel(onBufferOverflow = BufferOverflow.DROP_OLDEST)
  }
}
