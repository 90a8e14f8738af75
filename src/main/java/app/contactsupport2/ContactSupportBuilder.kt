/*
 * Declares the contact support graph: the companion build passes the host, the deps and the host's
 * model to the generated Dagger component builder, and the result exposes the deps plus a CallRib
 * interactor.
 */
package app.contactsupport2

import app.message.CallRib
import app.message.MessageHolder
import rib.RibHost

interface ContactSupportBuilder : ContactSupportDeps {
    fun getInteractor(): CallRib

    fun interface Builder {
        fun build(
            buildContext: RibHost,
            deps: ContactSupportDeps,
            messageHolder: MessageHolder,
        ): ContactSupportBuilder
    }

    companion object {
        /**
         * The cast throws unless the host's model is a non-null MessageHolder.
         */
        fun build(
            buildContext: RibHost,
            contactSupportDeps: ContactSupportDeps,
        ): ContactSupportBuilder =
            DaggerContactSupportComponent.builder().build(
                buildContext = buildContext,
                deps = contactSupportDeps,
                messageHolder = buildContext.model as MessageHolder,
            )
    }
}
