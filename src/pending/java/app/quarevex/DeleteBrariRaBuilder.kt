/*
 * Declares the DeleteBrariRa graph: the companion build feeds the host, the deps and the host's
 * model to the generated Dagger component builder, which yields the deps and a CallContract
 * interactor.
 */
package app.quarevex

import app.call.CallContract
import app.call.PhoneNumber
import rib.RibHost

interface DeleteBrariRaBuilder : DeleteBrariRaDeps {
    fun getInteractor(): CallContract

    fun interface Builder {
        fun build(
            buildContext: RibHost,
            deps: DeleteBrariRaDeps,
            phoneNumber: PhoneNumber,
        ): DeleteBrariRaBuilder
    }

    companion object {
        /**
         * The cast throws unless the host's model is a non-null PhoneNumber.
         */
        fun build(
            buildContext: RibHost,
            deleteBrariRaDeps: DeleteBrariRaDeps,
        ): DeleteBrariRaBuilder =
            DaggerDeleteBrariRaComponent.builder().build(
                buildContext = buildContext,
                deps = deleteBrariRaDeps,
                phoneNumber = buildContext.model as PhoneNumber,
            )
    }
}
