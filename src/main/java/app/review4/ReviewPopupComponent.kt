/*
 * Component interface that exposes the checkout popup and extends ReviewDependencies. Its
 * companion builds it through DaggerReviewPopupComponent's factory and takes the CheckoutInfo from
 * the host's model.
 */
package app.review4

import checkout.CheckoutContract
import checkout.CheckoutInfo
import rib.RibHost

internal interface ReviewPopupComponent : ReviewDependencies {

  val popup: CheckoutContract

    fun interface ReviewPopupFactory {
        fun create(
            buildContext: RibHost,
            storeReviewPopupDeps: ReviewDependencies,
            checkoutInfo: CheckoutInfo
        ): ReviewPopupComponent
    }

    companion object {
        fun create(
            buildContext: RibHost,
            storeReviewPopupDeps: ReviewDependencies
        ): ReviewPopupComponent {
            // Throws ClassCastException if the host's model is not a CheckoutInfo.
            return DaggerReviewPopupComponent.factory().create(
                buildContext, storeReviewPopupDeps,
                buildContext.model as CheckoutInfo
            )
        }
    }
}
