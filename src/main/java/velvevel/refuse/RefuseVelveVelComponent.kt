package velvevel.refuse

import cardinput.CardNumber
import cardinput.PaymentView
import refusepaperreceipts.RefusePaperDependencies as StoreExecutor
import rib.RibHost

interface RefuseVelveVelComponent : StoreExecutor {

    val store: PaymentView

    interface ComponentFactory {
        fun create(
            buildContext: RibHost,
            storeExecutor: StoreExecutor,
            cardNumberSource: CardNumber,
        ): RefuseVelveVelComponent
    }

    companion object Factory {

        /**
         * The card number comes from the host's payload; the cast throws if that payload is null
         * or not a CardNumber.
         */
        fun create(buildContext: RibHost,
                   refuseVelveVelDeps: StoreExecutor): RefuseVelveVelComponent =
            ComponentFactoryProvider.get().create(
                buildContext,
                refuseVelveVelDeps,
                buildContext.model as CardNumber,
            )
    }
}
