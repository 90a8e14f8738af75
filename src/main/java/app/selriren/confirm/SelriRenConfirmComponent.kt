/*
 * Declares the confirm-step component, which exposes a PaymentView as confirmFlow and also carries
 * SelriRenConfirmDependencies. create() hands construction to the builder from
 * SelriRenConfirmBuilderProvider and passes the host's model as the ItemHolder.
 */
package app.selriren.confirm

import app.paymentflow.ItemHolder
import app.paymentflow.PaymentView
import rib.RibHost

interface SelriRenConfirmComponent : SelriRenConfirmDependencies {
    val confirmFlow: PaymentView

    companion object {
        fun create(
            buildContext: RibHost,
            selriRenConfirmDeps: SelriRenConfirmDependencies
        ): SelriRenConfirmComponent {
            return SelriRenConfirmBuilderProvider.builder().create(
                buildContext = buildContext,
                selriRenConfirmDeps = selriRenConfirmDeps,
                itemHolder = buildContext.model as ItemHolder,
            )
        }
    }

    /**
     * Implemented by the object from SelriRenConfirmBuilderProvider.builder(); callers normally use
     * create() above.
     */
    interface SelriRenConfirmComponentBuilder {
        fun create(
            buildContext: RibHost,
            selriRenConfirmDeps: SelriRenConfirmDependencies,
            itemHolder: ItemHolder
        ): SelriRenConfirmComponent
    }
}
