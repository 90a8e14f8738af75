package app.deletecard2

import app.call.CallContract
import app.call.PhoneNumber
import rib.RibHost

/**
 * The graph of the pay card delete dialog: its presenter ([interactor]) over the delete store,
 * for the phone number the dialog was built with (the build context's model).
 */
interface DeleteCardBuilder {
    val interactor: CallContract

    fun interface Factory {
        fun create(buildContext: RibHost, deleteCardDeps: DeleteCardDeps, payload: PhoneNumber): DeleteCardBuilder
    }

    companion object {
        /** The model must be the dialog's [PhoneNumber]; another type fails the cast. */
        fun build(buildContext: RibHost, deleteCardDeps: DeleteCardDeps): DeleteCardBuilder =
            DaggerDeleteCardBuilder.factory().create(buildContext, deleteCardDeps, buildContext.model as PhoneNumber)
    }
}
