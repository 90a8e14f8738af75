/*
 * Component interface that extends RefusePaperDependencies, exposes a PaymentView, and is created
 * by the factory that ComponentFactoryProvider returns.
 */
package velvevel.refuse

import cardinput.CardNumber
import cardinput.PaymentView
import refusepaperreceipts.RefusePaperDependencies
import rib.RibHost

interface RefuseVelveVelComponent : RefusePaperDependencies {

    val store: PaymentView

    interface ComponentFactory {
        fun create(
            buildContext: RibHost,
            refusePaperDependencies: RefusePaperDependencies,
            cardNumberSource: CardNumber,
        ): RefuseVelveVelComponent
    }

    companion object Factory {

        /**
         * Casts the host's model to CardNumber, so a host whose model is any other type makes this
         * throw a ClassCastException.
         */
        fun create(buildContext: RibHost,
                   refuseVelveVelDeps: RefusePaperDependencies): RefuseVelveVelComponent =
            ComponentFactoryProvider.get().create(
                buildContext,
                refuseVelveVelDeps,
                buildContext.model as CardNumber,
            )
    }
}
