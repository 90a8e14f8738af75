package app.review4

import checkout.CheckoutContract
import checkout.CheckoutInfo
import rib.RibHost
import app.review4.ReviewDependencies as StoreExecutor

internal interface ReviewPopupComponent : StoreExecutor {

  val popup: CheckoutContract

    fun interface ReviewPopupFactory {
        fun create(
            buildContext: RibHost,
            storeReviewPopupDeps: StoreExecutor,
            checkoutInfo: CheckoutInfo
        ): ReviewPopupComponent
    }

    companion object {
        fun create(
            buildContext: RibHost,
            storeReviewPopupDeps: StoreExecutor
        ): ReviewPopupComponent {
            // Throws ClassCastException unless the host's model is a CheckoutInfo. That model is
            // passed to the factory as checkoutInfo.
            return DaggerReviewPopupComponent.factory().create(
                buildContext, storeReviewPopupDeps,
                buildContext.model as CheckoutInfo
            )
        }
    }
}
