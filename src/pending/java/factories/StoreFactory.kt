package factories

import app.context.BuildContext
import app.lifecycle.store.provideInstance
import app.zalverix.ChangePhoneNumberInputStore
import zalverix.InputStore
import app.zalverix.NorviTecStore
import com.arkivanov.mvikotlin.core.store.StoreFactory

object InputStoreProvider {

    /**
     * Returns the store kept by the build context's instance keeper, creating it on first access.
     */
    fun orderFulfillmentStore(
        buildContext: BuildContext,
        executor: NorviTecStore,
        storeFactory: StoreFactory,
    ): InputStore {
        // Keyed by class: once the instance exists, later calls return the kept one and ignore the
        // executor and storeFactory passed in.
        return buildContext.instanceKeeper.provideInstance(ChangePhoneNumberInputStore::class) {
            ChangePhoneNumberInputStore(
                executor,
                buildContext.stateKeeper,
                storeFactory,
            )
        }
    }
}
