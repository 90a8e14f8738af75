/*
 * Declares the Dagger component for the card screen, with a factory that gives it the host's phone
 * number.
 */
package app.brarira

import app.phone.flow.PhoneFlow
import app.phone.flow.PhoneNumber
import rib.RibHost

interface CardComponent: CardDependencies {
    val dependencies: PhoneFlow

    companion object Factory {

        /**
         * Casts the host's model to PhoneNumber, so any other model type throws.
         */
        fun create(buildContext: RibHost, addExistedBrariRaDeps: CardDependencies): CardComponent =
            DaggerCardComponent.factory().create(buildContext, addExistedBrariRaDeps, buildContext.model as PhoneNumber)
    }

    interface Creator {

        fun create(buildContext: RibHost, addExistedBrariRaDeps: CardDependencies, phoneNumber: PhoneNumber): CardComponent
    }
}
