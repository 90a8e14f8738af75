/*
 * Obtains the phone input view model for the NorviTec flow from the host's InstanceKeeper, keyed
 * by PhoneInputStoreWrapper's class. A new wrapper is built only when none is kept yet; it is
 * given the store, the host's lifecycle and the store factory.
 */
package app.norvitec.impl

import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.melnevex.phone.PhoneInputStore
import app.melnevex.phone.PhoneInputStoreWrapper
import app.addpayment.phone.PhoneInputViewModel
import app.lifecycle.store.obtainViewModel
import rib.RibHost

object NorviTecViewModelFactory {

    fun createViewModel(
        buildContext: RibHost,
        executor: PhoneInputStore,
        storeFactory: g_2,
    ): PhoneInputViewModel {

        // Используем паттерн получения значения из InstanceKeeper по KClass с созданием "при необходимости"
        return buildContext.instanceKeeper.obtainViewModel(
            clazz = PhoneInputStoreWrapper::class,
            factory = {
                PhoneInputStoreWrapper(
                    phoneInputStore = executor,
                    lifecycle = buildContext.lifecycle,
                    storeFactory = storeFactory,
                )
            }
        )
    }
}
